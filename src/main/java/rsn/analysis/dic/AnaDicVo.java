/*
 * Holds one pattern-dictionary row as plain mutable fields with getters and setters, with no
 * checks or derived values. AnaDictionary reads these rows through DictionaryDao, fills in the
 * pattern string, and sets the pattern and parent sequences before inserting them. The same object
 * therefore carries a row from the temporary table into the final pattern tables.
 */
package rsn.analysis.dic;

public class AnaDicVo {
	/**
	 * Set only through the two-argument constructor.
	 */
	private int seq;
	private int pat_seq;
	private String word_nm;
	/**
	 * AnaDictionary.anaTempDic builds it in one of two forms. One is "[N,direction,range](terms)",
	 * where the terms are comma-separated "[D]" analysed entries or "[M]" literal entries. The
	 * other is "[G](word)" for type G rows.
	 */
	private String pattern_word;
	private String pattern_type;
	/**
	 * Space-separated codes, one per word of word_nm, which anaTempDic reads. "D" sends the word
	 * through language analysis, and any other code keeps the word lowercased as given. When the
	 * value is null, every word is treated as "D".
	 */
	private String search_type;
	/**
	 * F, R or A, following the direction comment in AnaDictionary; anaTempDic uses F when this is
	 * empty.
	 */
	private String search_direction;
	/**
	 * When this is zero, anaTempDic derives the range from the number of terms instead of using
	 * it.
	 */
	private int search_range;
	private int weighted_point;
	private String pat_date;
	private String pat_lang;
	private String use_yn;
	/**
	 * Together with pat_seq and system_key, ic_type and ic_code decide in insPattern whether a sub
	 * pattern for an existing pattern is already stored.
	 */
	private int ic_type;
	private int ic_code;
	/**
	 * insPattern compares this with word_nm. When they are equal the row is its own parent;
	 * otherwise the parent sequence and name are looked up.
	 */
	private String p_word_nm;
	private int system_key;
	private int p_pat_seq;
	private String sentiment_yn;
	
	public AnaDicVo(){}
	
	public AnaDicVo(int seq, String word_nm){
		this.seq = seq;
		this.word_nm = word_nm;
	}
	
	
	/**
	 * Sets every field except seq and p_pat_seq, which stay 0 until set.
	 */
	public AnaDicVo(int pat_seq, String word_nm, String pattern_word,
			String pattern_type, String search_type,
			String search_direction, int search_range, int weighted_point,
			String pat_date, String pat_lang, String use_yn,
			int ic_type, int ic_code, String p_word_nm, int system_key, String sentiment_yn) {
		super();
		this.pat_seq = pat_seq;
		this.word_nm = word_nm;
		this.pattern_word = pattern_word;
		this.pattern_type = pattern_type;
		this.search_type = search_type;
		this.search_direction = search_direction;
		this.search_range = search_range;
		this.weighted_point = weighted_point;
		this.pat_date = pat_date;
		this.pat_lang = pat_lang;
		this.use_yn = use_yn;
		this.ic_type = ic_type;
		this.ic_code = ic_code;
		this.p_word_nm = p_word_nm;
		this.system_key = system_key;
		this.sentiment_yn = sentiment_yn;
	}

	public String getSentiment_yn() {
		return sentiment_yn;
	}

	public void setSentiment_yn(String sentiment_yn) {
		this.sentiment_yn = sentiment_yn;
	}

	public int getP_pat_seq() {
		return p_pat_seq;
	}

	public void setP_pat_seq(int p_pat_seq) {
		this.p_pat_seq = p_pat_seq;
	}

	public int getPat_seq() {
		return pat_seq;
	}

	public void setPat_seq(int pat_seq) {
		this.pat_seq = pat_seq;
	}

	public String getWord_nm() {
		return word_nm;
	}

	public void setWord_nm(String word_nm) {
		this.word_nm = word_nm;
	}

	public String getPattern_word() {
		return pattern_word;
	}

	public void setPattern_word(String pattern_word) {
		this.pattern_word = pattern_word;
	}

	public String getPattern_type() {
		return pattern_type;
	}

	public void setPattern_type(String pattern_type) {
		this.pattern_type = pattern_type;
	}

	public String getSearch_type() {
		return search_type;
	}

	public void setSearch_type(String search_type) {
		this.search_type = search_type;
	}

	public String getSearch_direction() {
		return search_direction;
	}

	public void setSearch_direction(String search_direction) {
		this.search_direction = search_direction;
	}

	public int getSearch_range() {
		return search_range;
	}

	public void setSearch_range(int search_range) {
		this.search_range = search_range;
	}

	public int getWeighted_point() {
		return weighted_point;
	}

	public void setWeighted_point(int weighted_point) {
		this.weighted_point = weighted_point;
	}

	public String getPat_date() {
		return pat_date;
	}

	public void setPat_date(String pat_date) {
		this.pat_date = pat_date;
	}

	public String getPat_lang() {
		return pat_lang;
	}

	public void setPat_lang(String pat_lang) {
		this.pat_lang = pat_lang;
	}

	public String getUse_yn() {
		return use_yn;
	}

	public void setUse_yn(String use_yn) {
		this.use_yn = use_yn;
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

	public String getP_word_nm() {
		return p_word_nm;
	}

	public void setP_word_nm(String p_word_nm) {
		this.p_word_nm = p_word_nm;
	}

	public int getSystem_key() {
		return system_key;
	}

	public void setSystem_key(int system_key) {
		this.system_key = system_key;
	}
	
}
