/*
 * Holds one code entry: a type number, a code number, a weight and a sentiment flag, plus a change
 * flag. PatternVo builds these from its colon-separated code strings.
 */
package rsn.analysis.vo;

public class AnaCode {
		
	private int ic_type;
	private int ic_code;
	private int weighted_point;
	private String sentiment_yn;
	/**
	 * The field initializer runs before either constructor body, so sentment_change is "N" on
	 * every new instance until setSentment_change is called.
	 */
	private String sentment_change="N";
	
	/**
	 * The no-argument form leaves sentiment_yn null and the three ints at 0.
	 */
	public AnaCode() {
	}
	
	/**
	 * Fills four of the five fields; sentment_change keeps its default "N".
	 */
	public AnaCode(int p_ic_type, int p_ic_code, int p_weighted_point, String p_sentiment_yn) {
		ic_type = p_ic_type;
		ic_code = p_ic_code;
		weighted_point = p_weighted_point;
		sentiment_yn = p_sentiment_yn;
	}
	
	public String getSentment_change() {
		return sentment_change;
	}
	public void setSentment_change(String sentment_change) {
		this.sentment_change = sentment_change;
	}
	public int getIc_type() {
		return ic_type;
	}
	public void setIc_type(int ic_type) {
		this.ic_type = ic_type;
	}
	public int getIc_code() {
		return ic_code;
	}
	public void setIc_code(int ic_code) {
		this.ic_code = ic_code;
	}
	public int getWeighted_point() {
		return weighted_point;
	}
	public void setWeighted_point(int weighted_point) {
		this.weighted_point = weighted_point;
	}
	public String getSentiment_yn() {
		return sentiment_yn;
	}
	public void setSentiment_yn(String sentiment_yn) {
		this.sentiment_yn = sentiment_yn;
	}
}
