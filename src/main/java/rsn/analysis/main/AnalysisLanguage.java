/*
 * Turns text into lists of analysed words, choosing a tool by a language code that is compared
 * without regard to case. Korean text goes to the Korean morphological analyser. English and
 * Spanish go to the stemming analyser. Chinese text is only split on spaces, and each piece serves
 * as its own analysed word. Both analysers are created once in the constructor and reused by every
 * call. analysisV2 also files each analysed word under the space-separated source word whose index
 * equals its position.
 */
package rsn.analysis.main;

import java.util.ArrayList;
import java.util.HashMap;

import risk.analysis.AnalysisWordVo;
import risk.analysis.KoreanAnalysisManager;
import risk.analysis.ResultWord;
import risk.analysis.RsnfException;

import rsn.analysis.vo.AnaTextVo;
import rsn.analysis.vo.OrgTextSplitVo;
import rsn.analysis.vo.PatternVo;
import rsn.steamer.SteamerAnalysisManager;
import rsn.steamer.SteamerlyzerVo;

/**
 * @file	AnalysisLanguage.java
 * 
 * @brief 	corm extractor에 형태소분석 처리를 위한 프로세스
 * 
 * @remarks	- 주요 기능 
 * 			- 한글형태소 결과를 java형태로 제공
 * 			- 외국어(영어, 스페인어) 형태소 결과를 java형태로 제공
 * 			- 한글 형태소 결과를 품사 태깅 형태로 제공
 *
 */


public class AnalysisLanguage {
	
	/**
	 * 형태소분석 변수
	 */
	private KoreanAnalysisManager kam;
	/**
	 * Both analysers are set only in the constructor. If creating one throws, the exception is
	 * printed and swallowed, and the field stays null.
	 */
	private SteamerAnalysisManager sam;
	
	/**
	 * 형태소분석 언어구분 코드
	 */
	public static String KOR_CODE 	= "KOR";
	/**
	 * Callers compare against these codes in lower case, so "kor" or "Kor" also selects Korean.
	 */
	public static String ENG_CODE 	= "ENG";
	public static String SPA_CODE 	= "SPA";
	public static String CHA_CODE 	= "CHA";
	
	
	/**
	 * Demo entry point: runs the Korean path on a short sentence and prints each original word
	 * with its analysed form.
	 */
	public static void main(String[] args) {
		AnalysisLanguage analysisLanguage = new AnalysisLanguage();
		
		String text = "밥 먹고 가자";
		
		try 
		{
			ArrayList<AnaTextVo> aList = analysisLanguage.analysis(KOR_CODE, text);
			
			for ( AnaTextVo anaText : aList ) 
			{
				System.out.println(anaText.getOrg_word() + " : " + anaText.getAna_word());
			}
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	public AnalysisLanguage() 
	{
		try {
			
			kam = new KoreanAnalysisManager();
			sam = new SteamerAnalysisManager();
			
		
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 원문 텍스트을 형태소 분석으로 제공
	 * 
	 * @param text	
	 * @return ArrayList<AnalysisWordVo>
	 */
	public ArrayList<AnalysisWordVo> wordAnalysis (String text) throws Exception
	{
		// Delegates straight to the Korean analyser without checking the language.
		return kam.wordAnalysis(text);
	}
	
	/**
	 * 언어별 형태소 결과를 java형태로 제공
	 * 
	 * @param String lan	
	 * @param String text	
	 * @return ArrayList<AnaTextVo>
	 * 
	 */
	public ArrayList<AnaTextVo> analysis (String lan, String text) throws Exception
	{
		// This list is returned empty when lan matches none of the four codes.
		ArrayList<AnaTextVo> anaWordList = new ArrayList<AnaTextVo>();
	
		try {
			
			// 한국어형태소분석
			if ( lan.toLowerCase().equals(KOR_CODE.toLowerCase()) ) 
			{
				HashMap<String, ArrayList<ResultWord>> krAnlRstmap = kam.doAnalysis(text, true);
				
				// Only the result list stored under key "0" is read, and any other keys in the map
				// are ignored.
				ArrayList<ResultWord> widList = krAnlRstmap.get("0");
				
				for (ResultWord wid : widList)
				{
					anaWordList.add( new AnaTextVo(wid.getOrg_word(), wid.getWord(), wid.getPosition()) );
				}
				return anaWordList;
			}
			// 영어, 스페인어형태소
			else if ( lan.toLowerCase().equals(ENG_CODE.toLowerCase()) || lan.toLowerCase().equals(SPA_CODE.toLowerCase()) ) 
			{
				ArrayList<SteamerlyzerVo> widList = sam.steamerAnalysis(lan, text);
				
				for (SteamerlyzerVo wid : widList)
				{
					// Both the original and the stemmed word are lower-cased here, while
					// analysisV2 keeps their case.
					anaWordList.add( new AnaTextVo(wid.getOrgWord().toLowerCase(), wid.getSteamWord().toLowerCase(), wid.getPosition()) );
				}
				
				return anaWordList;
			}
			// 대만어 텍스트처리
			else if ( lan.toLowerCase().equals(CHA_CODE.toLowerCase()) )
			{
				// The text is split on single spaces, and each piece's array index becomes its
				// position. For example, "a b" yields ("a","a",0) and ("b","b",1). Two spaces in a
				// row produce an empty piece.
				String arrText[] = text.split(" ");
				
				// 스페이스로 더미 워드 처리..
				for ( int i = 0; i < arrText.length ; i++) 
				{
					anaWordList.add( new AnaTextVo(arrText[i], arrText[i], i) );
				}
				
				return anaWordList;
			}
		
		} catch (Exception e) 
		{
			e.printStackTrace();
			// The caught exception is printed and then rethrown, wrapped as the cause. A null lan
			// fails inside this try and ends up wrapped the same way.
			throw new Exception(e);
			
		} 
		return anaWordList;
	}
	
	/**
	 * 한글 형태소 결과를 품사 태깅 형태의 PatternVo로 제공
	 * 
	 * @param String text	
	 * @param String lang	
	 * @return ArrayList<PatternVo>
	 */
	public ArrayList<PatternVo> wordPosTagging (String text, String lang) throws RsnfException
	{
		// Any language other than Korean returns this list empty.
		ArrayList<PatternVo> defaultRelationWord = new ArrayList<PatternVo>();
		
		// 한국어형태소분석
		if ( lang.toLowerCase().equals(KOR_CODE.toLowerCase()) ) 
		{
			HashMap<String, ArrayList<ResultWord>> krAnlRstmap = kam.doAnalysis(text, true);
			
			ArrayList<ResultWord> widList = krAnlRstmap.get("0");
			
			for (ResultWord wid : widList)
			{
				String tempWord = "";
				
				// 한글형태가 용언(V)일때 원형을 제어하기위한 문장을 생성
				if ( String.valueOf(wid.getPos()).equals("V") ) 
				{
					// Verb stems get "다" appended, so a stem "먹" tagged V becomes "먹다(V)".
					tempWord = "다";
				}
				
				// The same word(POS) string fills three fields, the two numeric fields are 0, and
				// the last two fields are fixed constants.
				PatternVo npv = new PatternVo(
												0,
												wid.getWord() + tempWord + "(" + wid.getPos() + ")",
												wid.getWord() + tempWord + "(" + wid.getPos() + ")",
												0, 
												wid.getWord() + tempWord + "(" + wid.getPos() + ")",
												"4:1:1:N",
												"");
				
				defaultRelationWord.add(npv) ;
			}
			
			return defaultRelationWord;
		}
		
		return defaultRelationWord; 
		
	}
	
	/**
	 * 원문 텍스트를 공백으로 잘라 어절별로 형태소 분석 결과를 묶어 제공한다.
	 * 
	 * @param lan
	 * @param text
	 * @return
	 * @throws Exception
	 */
	public ArrayList<OrgTextSplitVo> analysisV2 (String lan, String text) throws Exception
	{
		ArrayList<OrgTextSplitVo> arrTextWord = new ArrayList<OrgTextSplitVo>();
		ArrayList<AnaTextVo> anaWordList = new ArrayList<AnaTextVo>();
		ArrayList<AnaTextVo> tempList = new ArrayList<AnaTextVo>();
		
		try {
			
			// Source words are split on single spaces, and index i is the position that analyser
			// results are later matched against.
			String textWords[] = text.split(" ");
			
			for ( int i = 0; i < textWords.length; i++) 
			{
				arrTextWord.add( new OrgTextSplitVo(i, textWords[i]) );
			}
			
			// 한국어형태소분석
			if ( lan.toLowerCase().equals(KOR_CODE.toLowerCase()) ) 
			{
				HashMap<String, ArrayList<ResultWord>> krAnlRstmap = kam.doAnalysis(text, true);
				
				ArrayList<ResultWord> widList = krAnlRstmap.get("0");
				
				for (ResultWord wid : widList)
				{
					anaWordList.add( new AnaTextVo(wid.getOrg_word(), wid.getWord(), wid.getPosition()) );
				}
			}
			// 영어, 스페인어형태소
			else if ( lan.toLowerCase().equals(ENG_CODE.toLowerCase()) || lan.toLowerCase().equals(SPA_CODE.toLowerCase()) ) 
			{
				ArrayList<SteamerlyzerVo> widList = sam.steamerAnalysis(lan, text);
				
				for (SteamerlyzerVo wid : widList)
				{
					// Unlike analysis, stemmer output keeps its original case here.
					anaWordList.add( new AnaTextVo(wid.getOrgWord(), wid.getSteamWord(), wid.getPosition()) );
				}
			}
			// 대만어 텍스트처리
			else if ( lan.toLowerCase().equals(CHA_CODE.toLowerCase()) ) 
			{
				String arrText[] = text.split(" ");
				
				// 스페이스로 더미 워드 처리..
				for ( int i = 0; i < arrText.length ; i++) 
				{
					anaWordList.add( new AnaTextVo(arrText[i], arrText[i], i) );
				}
			}

			// Each source word collects every analysed word whose position equals its index, so a
			// result at position 1 lands under the second source word. An unknown language code
			// leaves every source word with an empty list.
			if ( anaWordList != null ) 
			{
				for ( OrgTextSplitVo otv : arrTextWord ) 
				{
					// A fresh list is made for each source word so that no two words share one
					// list.
					tempList = new ArrayList<AnaTextVo>();
					for ( AnaTextVo atv : anaWordList ) 
					{
						if ( otv.getPosition() == atv.getPosition() ) 
						{
							tempList.add(atv);
						}
					}
					otv.setAnaWords(tempList);
				}
				return arrTextWord;
			}
			
		} catch (Exception e) 
		{
			e.printStackTrace();
			throw new Exception(e);
		} 
		
		return arrTextWord;
	}

}
