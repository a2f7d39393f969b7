/*
 * Describes one search step: pattern and analysed words, a pattern type, a search type, a
 * direction and a range. Three constructors each fill a different subset of these fields. wordList
 * holds further SearchPatternVo objects, so one instance can head a nested structure.
 */
package rsn.analysis.vo;

import java.util.ArrayList;

public class SearchPatternVo {
	private String pattern_word;
	private String ana_word;
	private String pattern_type;
	private String search_type;
	private String search_direction;
	private int search_range;
	/**
	 * wordList stays null until set, and nothing here checks the nesting for cycles.
	 */
	private ArrayList<SearchPatternVo> wordList;
	/**
	 * No constructor fills first_search_type; only its setter does.
	 */
	private String first_search_type;
	
	public SearchPatternVo() {
	}
	
	/**
	 * Java picks this overload or the next one by the type of the third argument. For example,
	 * ("A","B",3) sets pattern_type, search_direction and search_range, while ("A","B","x") sets
	 * pattern_type, search_type and ana_word.
	 */
	public SearchPatternVo(String p_pattern_type, String p_search_direction, int p_search_range) {
		pattern_type = p_pattern_type;
		search_direction = p_search_direction;
		search_range = p_search_range;
	}
	
	public SearchPatternVo(String p_pattern_type, String p_search_type, String p_ana_word) {
		pattern_type = p_pattern_type;
		search_type = p_search_type;
		ana_word = p_ana_word;
	}
	
	/**
	 * Here the first argument is the search type, not the pattern type. pattern_type,
	 * search_direction and search_range stay null or 0.
	 */
	public SearchPatternVo(String p_search_type, String p_ana_word) {
		search_type = p_search_type;
		ana_word = p_ana_word;
	}	
	
	public String getFirst_search_type() {
		return first_search_type;
	}

	public void setFirst_search_type(String first_search_type) {
		this.first_search_type = first_search_type;
	}

	public String getPattern_word() {
		return pattern_word;
	}
	public void setPattern_word(String pattern_word) {
		this.pattern_word = pattern_word;
	}
	public String getAna_word() {
		return ana_word;
	}
	public void setAna_word(String ana_word) {
		this.ana_word = ana_word;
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

	public ArrayList<SearchPatternVo> getWordList() {
		return wordList;
	}

	public void setWordList(ArrayList<SearchPatternVo> wordList) {
		this.wordList = wordList;
	}
	
}
