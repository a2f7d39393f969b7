/*
 * Classifies a text into groups of IC type and IC code by running one pipeline over a shared
 * PatternSearch_BACKUP2 and AnalysisLanguage: sentence replacement, then goyu replacement (which
 * also yields the first patterns), then word analysis, then pattern matching per word against the
 * dictionary, then pattern matching over the whole text. Every matched PatternVo goes into one
 * list, which makeResultMap groups by ic_type and merges by ic_code into weighted counts,
 * percentages, a relation score and a JSON string. Each stage rethrows its failure as a
 * "code:message" text, and AutoAnalysis turns that text into a failed SuccessForm instead of
 * throwing.
 */
package rsn.analysis.job;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

import rsn.analysis.main.AnalysisLanguage;
import rsn.analysis.main.PatternSearch_BACKUP2;
import rsn.analysis.vo.AnaCode;
import rsn.analysis.vo.AnaTextVo;
import rsn.analysis.vo.PatternVo;
import rsn.analysis.vo.ResultVo;
import rsn.analysis.vo.SuccessForm;

public class RSN_AutoAnalysis_BACKUP2 {

	protected Logger log = Logger.getLogger(getClass());
	private AnalysisLanguage  anaWord = null;
	
	private PatternSearch_BACKUP2 ps = null;

	
	public RSN_AutoAnalysis_BACKUP2(){
		anaWord    = new AnalysisLanguage();    //분석기 생성 
		ps  	   = new PatternSearch_BACKUP2();		
	}

	
	public void loadDictionary(int systemKey, String lan) throws Exception{
		// Only forwards to the shared PatternSearch_BACKUP2, so the dictionaries it loads are the
		// ones the later AutoAnalysis calls on this instance match against.
		ps.loadDictionary(systemKey, lan);
	}
	
	
	/**
	 * 자동분석 메인 함수 : 해당 Text를 ICCode로 분류 한다. 
	 * @param systemKey
	 * @param text
	 * @param sourceType : 게시판 유형 구분자
	 * @param lan
	 * @return
	 * @throws Exception
	 */
	public SuccessForm AutoAnalysis(int systemKey,String text, String sourceType, String lan ) throws Exception{
		SuccessForm sf = new SuccessForm();		
		ArrayList<PatternVo> resultP =null;
		ArrayList<AnaTextVo> 	 wid = null;
		
		try{	
			
			int anaWordCnt = 0;

			try{
				// Every later stage works on the text returned here, not on the caller's original
				// text.
				text = ps.notSentenceReplace(text, lan, sourceType);
			}catch(Exception e){
				e.printStackTrace();
				throw new Exception("0:Not Sentence Replace Error !!!!!");
			}

			//1.1 패턴 분석 
			try{
				// The returned map carries the rewritten text under "text" and the starting
				// pattern list under "pattern". Later stages append into that list with addAll, so
				// if it were null the failure would show up as error 2-2, not 1.
				Map resultMap =  ps.goyuReplace(text, systemKey, lan );
				text = (String)resultMap.get("text");
				resultP = (ArrayList<PatternVo>)resultMap.get("pattern");			
			}catch(Exception e ){
				e.printStackTrace();
				throw new Exception(" 1:Goyu Analysis Error !!!!!!!!!!!");	
			}
			
			//2.1 기본 단어 분석 
			try{	
				wid = anaWord.analysis(lan, text);	
			}catch(Exception e){
				e.printStackTrace();
				throw new Exception(" 2-1:default Analysis Error !!!!!!!!!!!");
			}

			//2.2 : 사전에 등록된 패턴 검색 
			try{
				 // This word count is the denominator of the relation score in makeResultMap.
				 anaWordCnt = wid.size();	
				 for(int i = 0; i <wid.size(); i++ ){ //등록 패턴 찾기.
					 AnaTextVo atv = wid.get(i);
					 // Each call receives the whole word list, the current index i and the text,
					 // and its matches are appended to the same list as the goyu patterns.
					 resultP.addAll(ps.dicFirstPatternMatching(wid, atv, i, systemKey, lan, text));
				 }
			}catch(Exception e){
				e.printStackTrace();
				throw new Exception(" 2-2:PatternSearch Analysis Error !!!!!!!!!!!");
			}
			
			
			//3. 의미적 패턴 검색 : 패턴 사전을 이용하여 분석 
			try{
				resultP.addAll(ps.matFirstPatternMatching(text, wid, systemKey, lan));
			}catch(Exception e ){
				e.printStackTrace();
				throw new Exception(" 3:PatternSearch Analysis Error !!!!!!!!!!!");
			}
		
			// Reached only when every stage succeeds; any stage failure skips it and lands in the
			// catch below.
			sf =  makeResultMap(resultP, anaWordCnt );
		
		}catch(Exception e ){
			e.printStackTrace();
			sf.setSuccess_type(false);
			// The message is split on every colon. Element 0 becomes the code and element 1 the
			// message, so " 1:Goyu Analysis Error !!!" gives code " 1", leading space kept. A
			// message with no colon fills both fields, and a null message becomes the text "null"
			// through String.valueOf.
			String[] error = String.valueOf(e.getMessage()).split(":", -1);
			sf.setError_code(error[0]);
			sf.setError_message(error.length > 1 ? error[1] : error[0]);
		}
		return sf;		
	}
	
	
	/**
	 * AutoAnalysis : 결과를 정제 시키는 함수 
	 */
	public SuccessForm makeResultMap(ArrayList<PatternVo> resultP, int anaWordCnt ) throws Exception{
		SuccessForm sf = new SuccessForm();
		JSONObject mainObj  = new JSONObject(); 
		String ic_type="";
		int totalPatCnt = 0 ;
		// Maps each ic_type to its ResultVo list, which holds at most one entry per ic_code,
		// because repeated codes are merged below.
		HashMap<Integer , ArrayList<ResultVo> > resultMap = new HashMap<Integer , ArrayList<ResultVo>>();		
		if(resultP!=null  && resultP.size() > 0 ){
			
			for(PatternVo pv : resultP){
				
				for(AnaCode cv : pv.getCodeList()){
					// Counts every pattern and code pair, so one pattern carrying three codes adds
					// 3.
					totalPatCnt++;
					ArrayList<ResultVo> anaDataList =  resultMap.get(cv.getIc_type());			
					if(anaDataList != null ){
						boolean addCheck = true ;
						for(ResultVo rv: anaDataList){
							if( rv.getIc_type()== cv.getIc_type() && rv.getIc_code() == cv.getIc_code()){
								rv.setPat_seqs(rv.getPat_seqs()+","+pv.getP_pat_seq());
								
								//cv.getWeighted_point()-> 패턴의 가중치 정보 , pv.getCnt() -> 같은 패턴의 갯수 , total_pattern_length += 패턴의 문자열 길이 * (가중치 * 패턴 갯수 )
								if(cv.getSentiment_yn().toLowerCase().equals("N".toLowerCase())){ //긍정 부정 아닌것
									rv.setWord_nms(rv.getWord_nms()+","+pv.getP_word_nm());
									rv.setTotal_pattern_length(rv.getTotal_pattern_length()+(pv.getP_word_nm().length() * (cv.getWeighted_point() * pv.getCnt())));
								}else{ //긍정 부정 일때
									rv.setWord_nms(rv.getWord_nms()+","+pv.getTrendWord_nm());
									rv.setTotal_pattern_length(rv.getTotal_pattern_length()+(pv.getTrendWord_nm().length() * (cv.getWeighted_point() * pv.getCnt())));
								}
								rv.setCount(rv.getCount()+ (cv.getWeighted_point() * pv.getCnt()));
								addCheck = false;					
								break;
							}
						}
						// No entry with the same type and code exists yet, so a new ResultVo
						// starts with that single contribution, computed exactly as in the merge
						// branch.
						if(addCheck){							
							if(cv.getSentiment_yn().toLowerCase().equals("N".toLowerCase())){ //긍정 부정 아닌것								
								anaDataList.add(new ResultVo(String.valueOf(pv.getP_pat_seq()),pv.getP_word_nm(),cv.getIc_type(), cv.getIc_code(), (cv.getWeighted_point() * pv.getCnt()), pv.getP_word_nm().length() * (cv.getWeighted_point() * pv.getCnt())));
							}else{ //긍정 부정 일때
								anaDataList.add(new ResultVo(String.valueOf(pv.getP_pat_seq()),pv.getTrendWord_nm(),cv.getIc_type(), cv.getIc_code(), (cv.getWeighted_point() * pv.getCnt()), pv.getTrendWord_nm().length() * (cv.getWeighted_point() * pv.getCnt())));
							}
						}
					}else{					
						anaDataList = new ArrayList<ResultVo>();					
						if(cv.getSentiment_yn().toLowerCase().equals("N".toLowerCase())){ //긍정 부정 아닌것								
							anaDataList.add(new ResultVo(String.valueOf(pv.getP_pat_seq()),pv.getP_word_nm(),cv.getIc_type(), cv.getIc_code(), (cv.getWeighted_point() * pv.getCnt()), pv.getP_word_nm().length() * (cv.getWeighted_point() * pv.getCnt())));
						}else{ //긍정 부정 일때
							anaDataList.add(new ResultVo(String.valueOf(pv.getP_pat_seq()),pv.getTrendWord_nm(),cv.getIc_type(), cv.getIc_code(), (cv.getWeighted_point() * pv.getCnt()), pv.getTrendWord_nm().length() * (cv.getWeighted_point() * pv.getCnt()) ));
						}
						
					} 	
					// For an existing list this put writes back the same object; it is needed only
					// for a list created in the else branch.
					resultMap.put (cv.getIc_type(), anaDataList);
				}

			}
			//JSON  파싱 
			Set<Integer> set = resultMap.keySet();
			Iterator<Integer> iterator = set.iterator();
			while(iterator.hasNext()) {
				int key = iterator.next();
				
				// Builds a comma-separated list of the type keys in HashMap iteration order, which
				// has no guaranteed order.
				ic_type+=(ic_type.length()>0 ? ",":"");
				ic_type+=key;
				
				ArrayList<ResultVo> tempList = resultMap.get(key);
				int totalCnt = 0;
				for( ResultVo rv :tempList ){
					totalCnt+=rv.getCount();
				}
							
				JSONArray arrSubObj 			  = new JSONArray(); 
				for( ResultVo rv :tempList ){
					JSONObject subObj   = new JSONObject(); 
					// Gives each entry's share of its type's summed count, rounded. Counts 3 and 1
					// give 75 and 25, while three equal counts give 33 each, so the shares need
					// not add to 100. If totalCnt is 0, the division is NaN and Math.round returns
					// 0.
					double tempPercent  = ((double)rv.getCount() / (double)totalCnt) * 100;
					int    percent  	= (int)Math.round(tempPercent);
					
					rv.setPercent(percent);
					subObj.put("pat_seqs", rv.getPat_seqs());
					subObj.put("words", rv.getWord_nms());
					subObj.put("totalCnt", totalCnt);
					subObj.put("ic_type", rv.getIc_type());					
					subObj.put("ic_code", rv.getIc_code());
					subObj.put("count", rv.getCount());
					subObj.put("percent", percent);					
					
					arrSubObj.put(subObj);
				}	
				mainObj.put(String.valueOf(key), arrSubObj);
				

			}	
			
			if(anaWordCnt > 0 && totalPatCnt > 0 ){
				// Divides pattern and code pairs by analysed words, so the score can exceed 100: 6
				// pairs over 4 words gives 150. If either count is zero, the score keeps
				// SuccessForm's initial value.
				double relationScore = ( (double) totalPatCnt / (double)anaWordCnt )*100;
				sf.setRelation_score((int)Math.round(relationScore));
			}
		}
			
		// These fixed keys sit beside the numeric ic_type keys in the same object. With no
		// patterns found, only these three keys are written and ic_type is empty.
		mainObj.put("success_type", true);
		mainObj.put("resultic_type", ic_type);
		mainObj.put("relation_score", sf.getRelation_score());
		
		sf.setSuccess_type(true);
		sf.setResultIc_type(ic_type);
		sf.setResultList(resultMap);
		sf.setJsonStr(mainObj.toString());
		return sf;
	}		
	
	
	public static void main(String[] args)   {
		    
		// Runs a single sample analysis with fixed arguments and prints the JSON. loadDictionary
		// is not called first.
		int systemKey = 71 ;

		String text = "=0\ub2e8\uacc4\u80a4\u8272\u8c03\u6574\uc808\uc5d0 \uc9d1\uc911\ud560 \ub54c \ubc88\ub1cc\uac00 \uc0ac\ub77c\uc9c0\uace0 \ubab8\uacfc \ub9c8\uc74c\uc774 \ud55c\uc5c6\uc774 \ud3b8\uc548\ud574\uc9c0\ub294 \uac83\uc744 \uacbd\ud5d8\ud55c \uc800\uc790\ub294 \uc774\ud6c4 20\uc5ec\ub144 \ub3d9\uc548 108\ubc30\ub97c \ud1b5\ud574 \ub9c8\uc74c\uc218\ud589\uacfc \uac74\uac15\uc9c0\ud0b4\uc774\ub77c\ub294 \ub450 \ub9c8\ub9ac \ud1a0\ub07c\ub97c \ubaa8\ub450 \uc7a1\uace0 \uc788\ub2e4. \uadf8\ub798\uc11c \uc808 \uc218\ud589\uc5d0 \uad00\ud55c \uae30\uc801 \uac19\uc740 \uc774\uc57c\uae30\ub4e4\uc744 \uc811\ud558\uba74\uc11c \ub9cc\ub098\ub294 \uc0ac\ub78c\ub9c8\ub2e4 108\ubc30\ub97c \uc801\uadf9 \uad8c\uc720\ud558\uace0, \u201c108\ubc30\ub294 \uc778\uc0dd\uacfc \ub2ee\uc544 \uc788\uc5b4 \uace0\ube44\ub97c \ub118\uae30\ub294 \uc77c\uc774 \uc911\uc694\ud55c\ub370, \uc0b4\uba74\uc11c \ud070 \uace0\ube44\ub97c \ub118\uaca8 \ubcf8 \uc0ac\ub78c\uc740 \uc6ec\ub9cc\ud55c \uc5b4\ub824\uc6c0\uc740 \uc218\uc6d4\ud558\uac8c \ub118\uae38 \uc218 \uc788\ub294 \ud798\uc774 \uc0dd\uae34\ub2e4\u201d\uace0 \uac15\uc870\ud55c\ub2e4.\r\n";

		String lan 	  = "CHN";
		String sourceType = "BL"; 
		
		try {
			RSN_AutoAnalysis_BACKUP2 rsn = new RSN_AutoAnalysis_BACKUP2();
			SuccessForm sf = rsn.AutoAnalysis(systemKey, text, sourceType, lan);
			System.out.println(sf.getJsonStr());
			
			
		}catch (Exception e ) {
			e.printStackTrace();
		}
	}
}
