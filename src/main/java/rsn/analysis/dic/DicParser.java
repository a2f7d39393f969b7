/*
 * Builds the same pattern notation as AnaDictionary.anaTempDic for one entry given as arguments,
 * but only prints it and touches no database; main runs it on a sample. anaWords splits the words
 * and search codes with getSplitArr and analyses "D" words through AnalysisLanguage. It then
 * derives the range and direction the same way anaTempDic does.
 */
package rsn.analysis.dic;

import java.util.ArrayList;

import rsn.analysis.main.AnalysisLanguage;
import rsn.analysis.vo.AnaTextVo;

public class DicParser {

	AnalysisLanguage al = null;
	
	public DicParser(){
		al = new AnalysisLanguage();
	}
	
	/**
	 * parserText is a regular expression for String.split, so characters such as "." or "|" need
	 * escaping. Null or empty text or separator gives an empty list, and trailing empty pieces are
	 * dropped.
	 */
	public ArrayList<String> getSplitArr(String tempText, String parserText){
		ArrayList<String> arrTemp = new ArrayList<String>();
		if(tempText != null && tempText.length() >0 && parserText != null && parserText.length() >0){
			String[] temps = tempText.split(parserText);
			for(String temp: temps){
				arrTemp.add(temp);
			}
		}
		return arrTemp;
	}
	
	public void anaWords(String patternType, String word_nm, String SearchType, String searchDirection, String patLang, String parserText, int searchRange)throws Exception{
		
		String pattern_word = "";
		if(!patternType.equals("G")){
			ArrayList<String> tempWords = getSplitArr(word_nm, parserText);
			ArrayList<String> tempSearchTypes = null;
			
			try{
				tempSearchTypes = getSplitArr(SearchType, parserText);
				// Missing codes default to "D", and codes past the last word are ignored. For
				// example, words "a,b,c" with codes "M" are handled as M, D, D.
				if(tempWords.size() > tempSearchTypes.size()){
					for(int i=tempSearchTypes.size(); i<tempWords.size(); i++)
						tempSearchTypes.add("D");
				}
			}catch(Exception e){
				tempSearchTypes = new ArrayList<String>();
				for(int i=0; i<tempWords.size(); i++){
					tempSearchTypes.add("D");
				}
			}
			
			for (int i=0 ; i<tempWords.size() ; i++){
				
				// The comma is taken back below when the word adds no term.
				pattern_word += ((pattern_word.length() > 0 ? "," : "")); 
				
				String word = tempWords.get(i);
				if(tempSearchTypes.get(i).equals("D")){ //형태소 분석
					ArrayList<AnaTextVo> anaWords = al.analysis(patLang, word);
					if(anaWords.size() == 1){
						pattern_word += "[D]"+anaWords.get(0).getAna_word(); //형태소 분석후 단어갯수 1개
					}
					else if(anaWords.size() > 1){ //형태소 분석 후 단어 갯수 2개 이상
						String subPattern = "";
						for(AnaTextVo w : anaWords){
							subPattern += ((subPattern.length() > 0 ? "," : ""));
							subPattern += "[D]"+w.getAna_word();
						}
						pattern_word += subPattern;
					}
					else{
						pattern_word = pattern_word.replaceAll(",$", "");
					}
					
				}else{
					pattern_word += "[M]"+word.toLowerCase();
				}
			}
			
			// With no terms, the split yields one empty piece, so the range becomes 0.
			if (searchRange == 0)
				searchRange = (pattern_word.split(",").length -1 ) * 2 ;
			 
			
			if(searchDirection == null || searchDirection.length() == 0)
				searchDirection = "F";
			
			pattern_word = "[N,"+searchDirection+","+searchRange+"](" + pattern_word + ")";
		}
		else{//필터
			// Unlike anaTempDic, the filter word is not lowercased here.
			pattern_word = "[G]("+word_nm+")";
		}
		System.out.println(word_nm +" : "+pattern_word);
		
	
	}
	
	public static void main(String[] args) throws Exception {
		
		
		String patternType = "N"; //필터 N , G
		
		String word_nm = "현화중학교"; //원문
		
		String SearchType = "D"; //D in, M out
		
		String searchDirection = "";
		//F : 정방향, R : 역방향, A : 양방향
		
		String patLang = "KOR"; //언어
		
		String parserText = ","; //구분자
		
		int searchRange = 0; //범위
		
		DicParser sample = new DicParser();
		sample.anaWords(patternType, word_nm, SearchType, searchDirection, patLang, parserText, searchRange);
			
	}

}
