/*
 * Holds one category record as integer codes and a name, plus three lists of NearIssueWordVo
 * entries, with a getter and setter per field and no validation. Ints start at 0, and the name and
 * lists start null until set. Its one behavior beyond storage is clone, which returns a copy whose
 * scalar fields are independent but whose lists are the same objects as the original's.
 */
package rsn.analysis.vo.near;

import java.util.List;

public class CategoryVo implements Cloneable{
	
	private int ic_seq;
	private int systemkey;
	private String ic_name;
	private int ic_type;
	private int ic_code;
	private int ic_ptype;
	private int ic_pcode;
	private int product_brand_type;
	private int product_brand_code;
	private int ic_search_p_type;
	private int ic_search_p_code;
	private int item_category_range;
	/**
	 * The three lists are stored and returned by reference, so the caller that builds a list owns
	 * it, and changes made through a getter show up in this object.
	 */
	private List<NearIssueWordVo> categoryWordList;
	private List<NearIssueWordVo> issueWordList;
	private List<NearIssueWordVo> findIssueWordList;
	
	
	/**
	 * Leaves every int 0 and every reference null, so the lists must be set before anything
	 * iterates them.
	 */
	public CategoryVo() {	
	}
	
	
	@Override
	public CategoryVo clone() throws CloneNotSupportedException{
		// Object.clone copies every field, including the three list references; implementing
		// Cloneable is what keeps it from throwing CloneNotSupportedException.
		CategoryVo vo = (CategoryVo)super.clone();
		// This assigns the list the copy already holds, so original and copy share one
		// categoryWordList, and they share issueWordList and findIssueWordList too; adding or
		// removing words through either object affects both.
		vo.setCategoryWordList(categoryWordList);
		
		return vo;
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

	public List<NearIssueWordVo> getCategoryWordList() {
		return categoryWordList;
	}

	public void setCategoryWordList(List<NearIssueWordVo> categoryWordList) {
		this.categoryWordList = categoryWordList;
	}

	public List<NearIssueWordVo> getIssueWordList() {
		return issueWordList;
	}

	public void setIssueWordList(List<NearIssueWordVo> issueWordList) {
		this.issueWordList = issueWordList;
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

	public List<NearIssueWordVo> getFindIssueWordList() {
		return findIssueWordList;
	}

	public void setFindIssueWordList(List<NearIssueWordVo> findIssueWordList) {
		this.findIssueWordList = findIssueWordList;
	}


	public int getProduct_brand_code() {
		return product_brand_code;
	}


	public void setProduct_brand_code(int product_brand_code) {
		this.product_brand_code = product_brand_code;
	}


	public int getItem_category_range() {
		return item_category_range;
	}


	public void setItem_category_range(int item_category_range) {
		this.item_category_range = item_category_range;
	}

	
	
}
