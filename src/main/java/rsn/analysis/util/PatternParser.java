/*
 * Parses a bracket-tagged search pattern string into a tree of SearchPatternVo objects.
 * patternParser picks a path from pattern_type: "G" keeps the text as one word, "D" wraps one
 * dictionary word under a fixed head, and any other type reads a leading query token such as
 * "[N,F,6]" followed by a parenthesised, comma-separated list of "[D]"- or "[M]"-tagged words,
 * where an item may itself be a nested query group. The regex helpers find and count query tokens,
 * sqParser turns a token into a head object, and nearParser turns one tagged word into a leaf.
 * Every word is also space-joined into the head's ana_word, and the first word's tag sets its
 * first search type.
 */
package rsn.analysis.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rsn.analysis.vo.SearchPatternVo;

public class PatternParser 
{
	
	/**
	 * Matches a bracketed query token such as "[N,F,6]": one character from the class, one or more
	 * commas, another such character, one or more commas, then an optional run of digits or
	 * underscores.
	 */
	private static String RSN_SEARCH_QUERY_PATTERN = "\\[([_-a-zA-Z],+[_-a-zA-Z],+[_0-9]*)\\]";
	
	
	public static String RSN_SEARCH_PATTERN_TYPE_GOYU =  "G";
	public static String RSN_SEARCH_PATTERN_TYPE_DIC  =  "D";
	public static String RSN_SEARCH_PATTERN_TYPE_NEAR =  "N";
	
	public static String RSN_SEARCH_WORD_TYPE_DIC = "D";
	public static String RSN_SEARCH_WORD_TYPE_MAT = "M";
	


	/**
	 * Returns false for null or empty input; indexOf takes a literal, so the third test rejects
	 * only input that starts with a backslash followed by '['.
	 */
	private static boolean patternChecker(String pattern) {
		boolean checker = true;

		if (pattern == null)
			checker = false;
		else if (pattern.length() == 0)
			checker = false;
		else if (pattern.indexOf("\\[") == 0)
			checker = false;

		return checker;
	}

	/**
	 * Compiles the pattern anew on each call, so every Matcher returned starts from the beginning
	 * of the input.
	 */
	private static Matcher getMatcher(String ana_pattern) {
        // 패턴객체 생성  (플래그는 반드시 대소문자 구분 안함으로)
        Pattern regex = Pattern.compile(RSN_SEARCH_QUERY_PATTERN, Pattern.CASE_INSENSITIVE);
        return regex.matcher(ana_pattern);
	}
	
	
	/**
	 * Returns the text of the first query token found, brackets included, or an empty string when
	 * there is none; later matches are only counted.
	 */
	private static String searchQuery(String ana_pattern) {
        int cnt = 0;
        String fsq = "";
         
        Matcher matcher = getMatcher(ana_pattern);
         
        while (matcher.find()) {
            if (cnt == 0)
            {
            	fsq = matcher.group();
            }
            cnt++;
        }
        
        return fsq;
	}
	
	private static int searchQueryCnt(String ana_pattern) {
        int cnt = 0;
         
        Matcher matcher = getMatcher(ana_pattern);
         
        while (matcher.find()) {
            cnt++;
        }
        
        return cnt;
	}
	
	
	
	/**
	 * Returns a leaf tagged D or M with that tag removed from the word, e.g. "[M]abc" gives type M
	 * and word "abc"; a D tag is checked first, and a key with neither tag yields null.
	 */
	private static SearchPatternVo nearParser(String key) {

		SearchPatternVo f = null;

		if (key.indexOf("[" + RSN_SEARCH_WORD_TYPE_DIC + "]") > -1) {
					f = new SearchPatternVo(RSN_SEARCH_WORD_TYPE_DIC, key.replaceAll("\\[" + RSN_SEARCH_WORD_TYPE_DIC + "\\]", ""));
				} else if (key.indexOf("[" + RSN_SEARCH_WORD_TYPE_MAT + "]") > -1) {
					f = new SearchPatternVo(RSN_SEARCH_WORD_TYPE_MAT, key.replaceAll("\\[" + RSN_SEARCH_WORD_TYPE_MAT + "\\]", ""));
			}
		
		return f;
	}

	
	private static SearchPatternVo sqParser(String sq) {
		// After the brackets go, the three comma fields become the constructor arguments, e.g.
		// "[N,F,6]" gives "N", "F" and 6; an empty string leaves only one field and index 1 throws
		// ArrayIndexOutOfBoundsException.
		sq = sq.replaceAll("\\[", "").replaceAll("\\]", "");
		return new SearchPatternVo(sq.split(",")[0], sq.split(",")[1], Integer.parseInt(sq.split(",")[2]));
	}

	private static String firstSearchType(String searchType)
	{
		// Any tag other than D, including a null-free unknown one, is reported as M.
		if(searchType.equals(RSN_SEARCH_WORD_TYPE_DIC))
			return RSN_SEARCH_WORD_TYPE_DIC;
		else
			return RSN_SEARCH_WORD_TYPE_MAT;
	}
	
	

	public static SearchPatternVo patternParser(String ana_pattern, String pattern_type) {
		SearchPatternVo defaultf = null;
		ArrayList<SearchPatternVo> tempList = null;
		// 정상적인 패턴인지 기본적으로 파악
		if (patternChecker(ana_pattern) == true) {
			if (pattern_type.equals(RSN_SEARCH_PATTERN_TYPE_GOYU)) {
				// For example "[G](abc)" becomes "abc", stored unsplit as the single word of the
				// head.
				ana_pattern = ana_pattern.replaceAll("\\[" + RSN_SEARCH_PATTERN_TYPE_GOYU +  "\\]", "").replaceAll("\\(", "").replaceAll("\\)", "");
				defaultf = new SearchPatternVo(RSN_SEARCH_PATTERN_TYPE_GOYU, RSN_SEARCH_PATTERN_TYPE_GOYU, ana_pattern);
				defaultf.setFirst_search_type(RSN_SEARCH_PATTERN_TYPE_GOYU);
			} 
			else if (pattern_type.equals(RSN_SEARCH_PATTERN_TYPE_DIC)) {
				// The head is fixed as type N with "F" and 0, and it holds exactly one D word,
				// e.g. "[D](xyz)" yields the word "xyz".
				defaultf = new SearchPatternVo(RSN_SEARCH_PATTERN_TYPE_NEAR, "F", 0);
				defaultf.setFirst_search_type(RSN_SEARCH_PATTERN_TYPE_DIC);
				ana_pattern = ana_pattern.replaceAll("\\[" + RSN_SEARCH_PATTERN_TYPE_DIC +  "\\]", "").replaceAll("\\(", "").replaceAll("\\)", "");
				tempList = new ArrayList<SearchPatternVo>();
				tempList.add(new SearchPatternVo(RSN_SEARCH_WORD_TYPE_DIC,ana_pattern));
				defaultf.setAna_word(ana_pattern);
				defaultf.setWordList(tempList);
			} 
			else {
				
				// SQ 패턴 건수 파악, SQ가 1개일떄와 아닐때 구분
				int cnt = searchQueryCnt(ana_pattern);
				String sq = searchQuery(ana_pattern);
				String ana_word = "";
				
				// With no query token sq is empty, so this call throws before either branch runs.
				defaultf = sqParser(sq);
				
				if (cnt == 1) {
					// The parentheses go first, then the token's inner text is dropped into a
					// regex; letters, commas and digits are literal there, so only the token is
					// removed, e.g. "[N,F,6]([D]a,[M]b)" leaves "[D]a,[M]b", giving words "a" and
					// "b", ana_word "a b" and first type D.
					ana_pattern = ana_pattern.replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("\\[" + sq.replaceAll("\\[", "").replaceAll("\\]", "") + "\\]", "");
					tempList = new ArrayList<SearchPatternVo>();
					String[] arrKey = ana_pattern.split(",");
					for (int i =0; i < arrKey.length; i++) {
						String key = arrKey[i];
						SearchPatternVo sf = nearParser(key);
						ana_word += ((ana_word.length() > 0) ? " " : "") + sf.getAna_word();
						
						if(i == 0)
						{
							defaultf.setFirst_search_type(firstSearchType(sf.getSearch_type()));
						}
						
						tempList.add(sf);
					}
					
					defaultf.setAna_word(ana_word);
					defaultf.setWordList(tempList);
					
				} 

				else{
					// Cuts off the leading token, then drops the first and last characters, which
					// must be the enclosing parentheses of the list.
					ana_pattern = ana_pattern.substring(sq.length(), ana_pattern.length()).trim();
					ana_pattern = ana_pattern.substring(1, ana_pattern.length() - 1);
					// mBasket is true just after a '[', nSq is true while inside a nested query
					// group, and basketCnt is that group's parenthesis depth.
					boolean mBasket = false;
					int basketCnt = 0;
					boolean nSq = false;
					String tempP = "";
					ArrayList<String> strPattern;
					tempList = new ArrayList<SearchPatternVo>();
					strPattern = new ArrayList<String>();
					// , 펄쓰를 위한 패턴분석기
					for (int i = 0; i < ana_pattern.length(); i++) {
						// A top-level comma closes the current segment; the comma is then appended
						// to the fresh tempP below, which is why each later segment has a leading
						// comma stripped.
						if (nSq == false) {
							if (String.valueOf(ana_pattern.charAt(i)).equals(",")) {
								if (tempP.substring(0, 1).equals(","))
									tempP = tempP.substring(1, tempP.length());
								strPattern.add(tempP);
								tempP = "";
							}
						}
						if (nSq == true && String.valueOf(ana_pattern.charAt(i)).equals("("))
							basketCnt++;
						if (nSq == true && String.valueOf(ana_pattern.charAt(i)).equals(")")) {
							basketCnt--;
							if (basketCnt == 0)
								nSq = false;
						}
						if (String.valueOf(ana_pattern.charAt(i)).equals("["))
							mBasket = true;
						if (String.valueOf(ana_pattern.charAt(i)).equals("]"))
							mBasket = false;
	
						// A '[' followed by 'N' opens a nested group; any other character after
						// '[' cancels, so "[D]" and "[M]" tags never nest. The group stays open
						// until its parentheses balance back to zero, which keeps
						// "[N,F,3]([D]b,[M]c)" as one segment despite its commas.
						if (mBasket == true) {
							if (!String.valueOf(ana_pattern.charAt(i)).equals("[")) {
								if (String.valueOf(ana_pattern.charAt(i)).equals(RSN_SEARCH_PATTERN_TYPE_NEAR))
									nSq = true;
								else
									mBasket = false;
							}
						}
	
						tempP += ana_pattern.charAt(i);
						// The final character flushes whatever segment is still open, so the list
						// needs no trailing comma.
						if ((ana_pattern.length() - 1) == i) {
							if (tempP.substring(0, 1).equals(","))
								tempP = tempP.substring(1, tempP.length());
							strPattern.add(tempP);
						}
					}
					
					// 스트링 패턴
					for (int i = 0; i < strPattern.size(); i++) {
	
						String tempPattern = strPattern.get(i);
						// A segment holding a query token becomes a child head with its own word
						// list; a plain segment becomes a single leaf.
						if (searchQueryCnt(tempPattern) != 0) {
							
							ArrayList<SearchPatternVo> tempList2 = new ArrayList<SearchPatternVo>();
							String subSq = searchQuery(tempPattern);
							SearchPatternVo f = sqParser(subSq);
							tempPattern = tempPattern.replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("\\[" + subSq.replaceAll("\\[", "").replaceAll("\\]", "") + "\\]", "");
							String[] arrKey = tempPattern.split(",");
							for (int j =0; j < arrKey.length; j++) {
								String key = arrKey[j];
								SearchPatternVo sf = nearParser(key);
								ana_word += ((ana_word.length() > 0) ? " " : "") + sf.getAna_word();

								// Only the very first word of the first segment sets the head's
								// first search type, whether it is nested or not.
								if(i == 0 && j == 0)
								{
									defaultf.setFirst_search_type(firstSearchType(sf.getSearch_type()));
								}
								
								tempList2.add(sf);
							}
							f.setWordList(tempList2);
							tempList.add(f);

						} 
						else {
							SearchPatternVo sf = nearParser(tempPattern);
							ana_word += ((ana_word.length() > 0) ? " " : "") + sf.getAna_word();

							if(i == 0)
							{
								defaultf.setFirst_search_type(firstSearchType(sf.getSearch_type()));
							}
							
							tempList.add(sf);
						}
	
					}

					// ana_word holds words from every level in list order, e.g.
					// "[D]a,[N,F,3]([D]b,[M]c),[M]d" gives "a b c d".
					defaultf.setAna_word(ana_word);
					defaultf.setWordList(tempList);
				}
			}
		}

		// Stays null when patternChecker rejects the input.
		return defaultf;
	}

	/**
	 * Runs a sample with one query token, so the single-token branch is taken, and prints the head
	 * and its words.
	 */
	public static void main(String args[]) {
		String pattern = "[N,F,6]([D]\uade4\uaf43,[D]\ud5a5,[D]\ud488,[D]\uc6b0\uc7a3\ub2f4)";
		
		SearchPatternVo f = patternParser(pattern, RSN_SEARCH_PATTERN_TYPE_NEAR);
		System.out.println("AnaWord : " + f.getAna_word());
		System.out.println("PatternType : " + f.getPattern_type());
		System.out.println("Search_direction : " + f.getSearch_direction());
		System.out.println("Search_range : " + f.getSearch_range());
		System.out.println("First_Search_Type : " + f.getFirst_search_type());
		// The G branch never sets a word list, so only other types are walked.
		if (!f.getPattern_type().equals(PatternParser.RSN_SEARCH_PATTERN_TYPE_GOYU)) 
		{
			for (int i = 0; i < f.getWordList().size(); i++) {
				SearchPatternVo sf = f.getWordList().get(i);
				
				// Child heads from nested groups are printed with their own words; the remaining
				// entries are printed as plain words.
				if(sf.getPattern_type() != null && f.getPattern_type().equals(RSN_SEARCH_PATTERN_TYPE_NEAR))
				{	
					
					System.out.println("\tPatternType : " + sf.getPattern_type());
					System.out.println("\tSearch_direction : " + sf.getSearch_direction());
					System.out.println("\tSearch_range : " + sf.getSearch_range());
					
					for(int j =0; j < sf.getWordList().size(); j++)
					{
						
						SearchPatternVo sf2 = sf.getWordList().get(j);
						
						System.out.println("num : " +i + " : " + sf2.getSearch_type() + " : " + sf2.getAna_word());
					}
					
				}
				else
				{
					System.out.println("num : " +i + " : " + sf.getSearch_type() + " : " + sf.getAna_word());
				}
			}
		}
		else
			System.out.println(f.getAna_word());
		
	}

}
