/*
 * Turns rows from the temporary dictionary table into pattern strings and then into final pattern
 * entries, using DictionaryDao and the AnalysisLanguage analyser. anaTempDic builds each row's
 * pattern and analysed word and writes them back. insPattern looks rows up by that pattern and
 * inserts main and sub patterns, and dictionIns adds new words that have no entry yet. Each of
 * these three methods creates fresh al and dao fields, stops at the first exception after printing
 * it, and closes the connection in finally.
 */
package rsn.analysis.dic;

import java.util.ArrayList;
import java.util.HashMap;

import rsn.analysis.dao.DictionaryDao;
import rsn.analysis.main.AnalysisLanguage;
import rsn.analysis.vo.AnaTextVo;

public class AnaDictionary {
	private AnalysisLanguage al = null;
	/**
	 * Replaced by anaTempDic, insPattern and dictionIns and closed in each one's finally block, so
	 * none of them can reuse a connection opened by another.
	 */
	private DictionaryDao dao = null;
	
	
	public void anaTempDic(){
		try{
			al = new AnalysisLanguage();
			dao = new DictionaryDao();
			
			ArrayList<AnaDicVo> patList = dao.getTempDictionary();
			int wordLength = 0;
			for(AnaDicVo f : patList){
				wordLength = 0;
				String pattern_word = "";
				String ana_word = "";
				int searchRange = f.getSearch_range();
				
				//[N,F,WordSize](wordnm)
				
				if(!f.getPattern_type().equals("G")){
					String[] tempWords = f.getWord_nm().split(" ");
					String[] tempSearchs = null;
					// A null search type makes split throw, and the fallback then treats every
					// word as "D".
					try{
						tempSearchs = f.getSearch_type().split(" ");
					}catch(Exception e){
						tempSearchs = new String[tempWords.length];
						for(int i=0; i<tempWords.length; i++){
							tempSearchs[i] = "D";
						}
					}
					
					
					for(int i=0; i<tempWords.length; i++){
						// Separators are added before the word is processed. ana_word joins words
						// with spaces, while the terms from one analysed word are joined with no
						// space.
						ana_word += ((ana_word.length() > 0 ? " " : "")); // 분석어 ex 만화 영화
						pattern_word += ((pattern_word.length() > 0 ? "," : "")); 
						
						String word = tempWords[i]; //원문 ex 단어 형태소 --> 딕셔너리 분석 타입형태소일때, 매칭일때 단어만한개
						//만약 searchtype 이 잘못들어와서 공백이 있나 없나 체크해야될듯
						if(tempWords.length != tempSearchs.length){
							if(tempSearchs[0].equals("D")){ //형태소 분석
								ArrayList<AnaTextVo> anaWords = al.analysis(f.getPat_lang(), word);
								if(anaWords.size() == 1){
									pattern_word += "[D]"+anaWords.get(0).getAna_word();//형태소 분석후 단어갯수 1개
									wordLength += anaWords.get(0).getAna_word().length();
									ana_word += anaWords.get(0).getAna_word();
								}
								else if(anaWords.size() > 1){ //형태소 분석 후 단어 갯수 2개 이상
									String subPattern = "";
									for(AnaTextVo w : anaWords){
										subPattern += ((subPattern.length() > 0 ? "," : ""));
										subPattern += "[D]"+w.getAna_word();
										wordLength += w.getAna_word().length();
										ana_word += w.getAna_word();
									}
									pattern_word += subPattern;
								}else{
									// No analysis result adds nothing, so the separators added above
									// are taken back.
									System.out.println("?? 사전 없음");
									pattern_word = pattern_word.replaceAll(",$", "");
									ana_word = ana_word.replaceAll(" $", "");
								}
								
							}else{
								ana_word += word.toLowerCase();
								pattern_word += "[M]"+word.toLowerCase();
								wordLength += word.length();
							}
						}
						else{
						
							// The counts match here, so each word uses its own code.
							if(tempSearchs[i].equals("D")){ //형태소 분석
								ArrayList<AnaTextVo> anaWords = al.analysis(f.getPat_lang(), word);
								if(anaWords.size() == 1){
									pattern_word += "[D]"+anaWords.get(0).getAna_word();//형태소 분석후 단어갯수 1개
									wordLength += anaWords.get(0).getAna_word().length();
									ana_word += anaWords.get(0).getAna_word();
								}
								else if(anaWords.size() > 1){ //형태소 분석 후 단어 갯수 2개 이상
									String subPattern = "";
									for(AnaTextVo w : anaWords){
										subPattern += ((subPattern.length() > 0 ? "," : ""));
										subPattern += "[D]"+w.getAna_word();
										wordLength += w.getAna_word().length();
										ana_word += w.getAna_word();
									}
									pattern_word += subPattern;
								}else{
									System.out.println("?? 사전 없음");
									pattern_word = pattern_word.replaceAll(",$", "");
									ana_word = ana_word.replaceAll(" $", "");
								}
								
							}else{
								ana_word += word.toLowerCase();
								pattern_word += "[M]"+word.toLowerCase();
								wordLength += word.length();
							}
						}
					}
					searchRange = f.getSearch_range();
					String searchDirection = f.getSearch_direction();
					if(searchDirection == null || searchDirection.length() == 0){
						searchDirection = "F";
					}
					//F : 정방향, R : 역방향, A : 양방향
					int nearSize = (tempSearchs.length - 1) * 2;
					// Zero derives the range from the finished term list as (terms − 1) × 2, so
					// three terms give 4; any other value is used as given.
					if(searchRange == 0){
						nearSize = (pattern_word.split(",").length - 1) * 2;
					}else{
						nearSize = searchRange;
					}
					pattern_word = "[N,"+searchDirection+","+nearSize+"](" + pattern_word + ")";
				}
				
				else{ //G 필터
					// Filter rows keep the whole lowercased word_nm without analysis.
					pattern_word = "[G]("+f.getWord_nm().toLowerCase()+")";
				}
				System.out.println(f.getPat_seq()+" : "+f.getWord_nm()+" : "+pattern_word);
				// Writes the pattern and the analysed word back to the row by pat_seq. A failure
				// here ends the whole run.
				dao.patternUpdate(f.getPat_seq(), pattern_word, ana_word);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(dao != null) dao.conClose();
		}
	}
	
	public void insPattern(){
		try{
			al = new AnalysisLanguage();
			dao = new DictionaryDao();
			
			ArrayList<AnaDicVo> patList = dao.getTempDictionary();
			// New patterns are numbered from this value, which is used as the first new sequence
			// and incremented only after an insert.
			int max_seq = dao.getMaxPatSeq();
			for(AnaDicVo f : patList){
				// Matches on the row's stored pattern word and language, so rows need a filled
				// pattern such as the one anaTempDic builds. Index 0 is the pattern sequence,
				// which is 0 when no match exists, and index 1 is its parent sequence.
				int[] pat_seq = dao.getSelPatSeq(f.getPattern_word(), f.getPat_lang());
				if(pat_seq[0] == 0){ //최종사전에 없으면 메인 패턴 등록
					f.setPat_seq(max_seq);
					if(!f.getWord_nm().equals(f.getP_word_nm())){
						// The parent's sequence and name come back under keys "1" and "2"; the
						// casts fail if those keys hold other types.
						HashMap map =  dao.getP_PatVal(f.getWord_nm(), f.getPat_lang(), f.getPat_seq());
						f.setP_pat_seq((Integer)map.get("1"));
						f.setP_word_nm((String)map.get("2"));
					}else{
						// The row is its own parent.
						f.setP_pat_seq(max_seq);
						f.setP_word_nm(f.getWord_nm());
					}
					
					dao.insMainPattern(f);
					dao.insSubPattern(f);
					max_seq++;
				}else{
					f.setPat_seq(pat_seq[0]);
					f.setP_pat_seq(pat_seq[1]);
					// An existing pattern gets a sub pattern only when none matches its sequence,
					// ic type, ic code and system key. A failed insert is printed and the loop
					// goes on.
					if(dao.getSelPatCnt(f.getPat_seq(), f.getIc_type(), f.getIc_code(), f.getSystem_key()) ==  0){
						try{
							dao.insSubPattern(f);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
			}	
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(dao != null) dao.conClose();
		}
	}
	
	
	/**
	 * Adds each new word that does not yet have a default dictionary entry; the connection is
	 * always closed.
	 */
	public void dictionIns(){
		try{
			
			al = new AnalysisLanguage();
			dao = new DictionaryDao();
			ArrayList<AnaDicVo> wordList = dao.getNewWord();
			
			
			for(AnaDicVo f : wordList){
				int cnt = dao.wordCnt(f.getWord_nm());
				if(cnt == 0){
					
					System.out.println(f.getWord_nm());
					dao.defaultDicIns(f.getWord_nm());
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(dao != null) dao.conClose();
		}
	}
	
	
	
	/**
	 * Prints the Korean analysis of each comma-separated word, with each term followed by a space.
	 * It uses a local analyser and no database.
	 */
	public void test(String words){
		try{
			AnalysisLanguage al = new AnalysisLanguage();
			String[] arrWords = words.split(",");
			for(String word : arrWords){
				ArrayList<AnaTextVo> anaWords = al.analysis("KOR", word);
				String wordMerge = "";
				for(AnaTextVo anaWord : anaWords){
					wordMerge +=  anaWord.getAna_word() + " ";
				}
				
				System.out.println(wordMerge);
				
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) {}
}
