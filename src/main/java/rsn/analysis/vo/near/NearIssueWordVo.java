/*
 * Carries one word entry with its matching data: word strings, two int indexes and a search type,
 * then category codes, keyword codes, flags and four nested lists of the same type. It has no
 * constructor, logic or validation, and each accessor reads or writes one field directly. Because
 * the lists hold NearIssueWordVo objects, an entry can own child entries that own their own lists,
 * forming a tree whose shape is set by whoever fills it. A new object holds 0, false and null.
 */
package rsn.analysis.vo.near;

import java.util.List;

/**
 * This class is not Cloneable, so CategoryVo.clone never copies these entries, and the original
 * and the copy point at the same NearIssueWordVo objects.
 */
public class NearIssueWordVo{

	private String anaWord;
	private String findWord;
	private String benchWord;
	/**
	 * Nothing ties startIDX to endIDX: any pair of ints is stored, including negatives or a start
	 * past the end, so consumers must check ranges themselves.
	 */
	private int startIDX;
	private int endIDX;
	private int searchType;
	
	/**
	 * These category fields repeat the names used in CategoryVo, but nothing here copies values
	 * between the two classes, so each object is filled separately.
	 */
	private int ic_seq;
	private int systemkey;
	private String ic_name;
	private int ic_type;
	private int ic_code;
	private int ic_ptype;
	private int ic_pcode;
	private String ic_description;
	/**
	 * ic_useyn, useyn and ikc_gu_yn are plain Strings with no accepted values enforced, and each
	 * is null on a new object, so comparisons must allow for null.
	 */
	private String ic_useyn;
	
	
	private int ik_seq;
	private int ik_p_seq;
	private String ik_word;
	private String ik_p_word;
	private int ikc_seq;
	private int ik_type;
	private int ikc_p_seq;
	private String useyn;
	
	
	/**
	 * With the booleans named isSideBlank and isFilteredWord, the accessors follow the JavaBeans
	 * pattern isSideBlank/setSideBlank, so bean-based tools see properties named sideBlank and
	 * filteredWord.
	 */
	private boolean isSideBlank;    
	private String ikc_gu_yn;
	private int ikc_length;
	private int ikc_find_type; 
	
	private int product_brand_type;
	private int ic_search_p_type;
	private int ic_search_p_code;
	private int product_brand_code;
	
	/**
	 * Setters store the caller's list and getters hand back that same list, so edits through
	 * either side are shared, and a list stays null until it is set.
	 */
	private List<NearIssueWordVo> excludeKeywordList;
	private List<NearIssueWordVo> findItemKeywordList;
	private List<NearIssueWordVo> nearWordList;
	private List<NearIssueWordVo> categoryExcludeWordList;
	
	private boolean isFilteredWord;
	
	
	public String getAnaWord() {
		return anaWord;
	}
	public void setAnaWord(String anaWord) {
		this.anaWord = anaWord;
	}
	public int getStartIDX() {
		return startIDX;
	}
	public void setStartIDX(int startIDX) {
		this.startIDX = startIDX;
	}
	public int getEndIDX() {
		return endIDX;
	}
	public void setEndIDX(int endIDX) {
		this.endIDX = endIDX;
	}
	public String getBenchWord() {
		return benchWord;
	}
	public void setBenchWord(String benchWord) {
		this.benchWord = benchWord;
	}
	public int getSearchType() {
		return searchType;
	}
	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}
	public String getFindWord() {
		return findWord;
	}
	public void setFindWord(String findWord) {
		this.findWord = findWord;
	}
	public int getIc_seq() {
		return ic_seq;
	}
	public void setIc_seq(int ic_seq) {
		this.ic_seq = ic_seq;
	}
	public int getSystemkey() {
		return systemkey;
	}
	public void setSystemkey(int systemkey) {
		this.systemkey = systemkey;
	}
	public String getIc_name() {
		return ic_name;
	}
	public void setIc_name(String ic_name) {
		this.ic_name = ic_name;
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
	public int getIc_ptype() {
		return ic_ptype;
	}
	public void setIc_ptype(int ic_ptype) {
		this.ic_ptype = ic_ptype;
	}

	public int getIc_pcode() {
		return ic_pcode;
	}
	
	public void setIc_pcode(int ic_pcode) {
		this.ic_pcode = ic_pcode;
	}
	public String getIc_description() {
		return ic_description;
	}
	public void setIc_description(String ic_description) {
		this.ic_description = ic_description;
	}
	public String getIc_useyn() {
		return ic_useyn;
	}
	public void setIc_useyn(String ic_useyn) {
		this.ic_useyn = ic_useyn;
	}
	public int getIk_seq() {
		return ik_seq;
	}
	public void setIk_seq(int ik_seq) {
		this.ik_seq = ik_seq;
	}
	
	public String getIk_word() {
		return ik_word;
	}
	
	public void setIk_word(String ik_word) {
		this.ik_word = ik_word;
	}
	
	public int getIkc_seq() {
		return ikc_seq;
	}
	
	public void setIkc_seq(int ikc_seq) {
		this.ikc_seq = ikc_seq;
	}
	public int getIk_type() {
		return ik_type;
	}
	
	public void setIk_type(int ik_type) {
		this.ik_type = ik_type;
	}
	
	public int getIkc_p_seq() {
		return ikc_p_seq;
	}
	
	public void setIkc_p_seq(int ikc_p_seq) {
		this.ikc_p_seq = ikc_p_seq;
	}
	public String getUseyn() {
		return useyn;
	}
	public void setUseyn(String useyn) {
		this.useyn = useyn;
	}
	public List<NearIssueWordVo> getExcludeKeywordList() {
		return excludeKeywordList;
	}
	
	public void setExcludeKeywordList(List<NearIssueWordVo> excludeKeywordList) {
		this.excludeKeywordList = excludeKeywordList;
	}
	public boolean isSideBlank() {
		return isSideBlank;
	}
	public void setSideBlank(boolean isSideBlank) {
		this.isSideBlank = isSideBlank;
	}
	public List<NearIssueWordVo> getFindItemKeywordList() {
		return findItemKeywordList;
	}
	
	public void setFindItemKeywordList(List<NearIssueWordVo> findItemKeywordList) {
		this.findItemKeywordList = findItemKeywordList;
	}
	public int getProduct_brand_type() {
		return product_brand_type;
	}
	public void setProduct_brand_type(int product_brand_type) {
		this.product_brand_type = product_brand_type;
	}
	
	public int getIc_search_p_type() {
		return ic_search_p_type;
	}
	
	public void setIc_search_p_type(int ic_search_p_type) {
		this.ic_search_p_type = ic_search_p_type;
	}
	
	public int getIc_search_p_code() {
		return ic_search_p_code;
	}
	
	public void setIc_search_p_code(int ic_search_p_code) {
		this.ic_search_p_code = ic_search_p_code;
	}
	public int getProduct_brand_code() {
		return product_brand_code;
	}
	
	public void setProduct_brand_code(int product_brand_code) {
		this.product_brand_code = product_brand_code;
	}
	public String getIkc_gu_yn() {
		return ikc_gu_yn;
	}
	
	public void setIkc_gu_yn(String ikc_gu_yn) {
		this.ikc_gu_yn = ikc_gu_yn;
	}
	
	public int getIkc_find_type() {
		return ikc_find_type;
	}
	
	public void setIkc_find_type(int ikc_find_type) {
		this.ikc_find_type = ikc_find_type;
	}
	
	public int getIkc_length() {
		return ikc_length;
	}
	
	public void setIkc_length(int ikc_length) {
		this.ikc_length = ikc_length;
	}
	public List<NearIssueWordVo> getNearWordList() {
		return nearWordList;
	}
	
	/**
	 * Nothing stops a list from holding this same object or one of its parents, so a recursive
	 * walk over nested lists ends only if the data contains no such cycle.
	 */
	public void setNearWordList(List<NearIssueWordVo> nearWordList) {
		this.nearWordList = nearWordList;
	}
	
	/**
	 * False on a new object, and it changes only through setFilteredWord, since no method here
	 * derives it from other fields.
	 */
	public boolean isFilteredWord() {
		return isFilteredWord;
	}
	
	public void setFilteredWord(boolean isFilteredWord) {
		this.isFilteredWord = isFilteredWord;
	}
	public List<NearIssueWordVo> getCategoryExcludeWordList() {
		return categoryExcludeWordList;
	}
	
	public void setCategoryExcludeWordList(
			List<NearIssueWordVo> categoryExcludeWordList) {
		this.categoryExcludeWordList = categoryExcludeWordList;
	}
	
	public int getIk_p_seq() {
		return ik_p_seq;
	}
	
	public void setIk_p_seq(int ik_p_seq) {
		this.ik_p_seq = ik_p_seq;
	}
	
	public String getIk_p_word() {
		return ik_p_word;
	}
	
	public void setIk_p_word(String ik_p_word) {
		this.ik_p_word = ik_p_word;
	}
	
	
	
}
