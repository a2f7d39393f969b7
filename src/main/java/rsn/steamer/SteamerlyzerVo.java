/*
 * Value object for one analysed word: the original text, its stem and its index in the split
 * input. The two-argument constructor leaves position at 0, and the no-argument one leaves both
 * strings null.
 */
package rsn.steamer;

public class SteamerlyzerVo {

	private String orgWord;
	/**
	 * SteamerAnalysisManager stores the word itself here for stop words and an empty string when
	 * stemming fails.
	 */
	private String steamWord;
	private int position;
	
	public SteamerlyzerVo(){}
	public SteamerlyzerVo(String orgWord , String steamWord){
		this.orgWord = orgWord;
		this.steamWord = steamWord;
	}
	public SteamerlyzerVo(String orgWord , String steamWord , int position){
		this.orgWord = orgWord;
		this.steamWord = steamWord;
		this.position = position;
	}
	
	public String getOrgWord() {
		return orgWord;
	}
	public void setOrgWord(String orgWord) {
		this.orgWord = orgWord;
	}
	public String getSteamWord() {
		return steamWord;
	}
	public void setSteamWord(String steamWord) {
		this.steamWord = steamWord;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
}
