/*
 * Runs one text through a staged pattern analysis and turns the matches into a scored result.
 * AutoAnalysis calls the PatternSearch and AnalysisLanguage instances in a fixed order: sentence
 * cleanup, goyu replacement that seeds the match list, language analysis, unit and word pattern
 * matching, then optional relation-word or tagging matches. makeResultMap groups every match code
 * by ic_type and ic_code, computes weighted counts, percentages and a relation score, and writes
 * both a JSON string and the grouped map into a SuccessForm. A failing stage produces a failed
 * SuccessForm instead of an exception to the caller.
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

import risk.analysis.AnalysisWordVo;

import rsn.analysis.main.AnalysisLanguage;
import rsn.analysis.main.PatternSearch;
import rsn.analysis.vo.AnaCode;
import rsn.analysis.vo.AnaTextVo;
import rsn.analysis.vo.OrgTextSplitVo;
import rsn.analysis.vo.PatternVo;
import rsn.analysis.vo.ResultVo;
import rsn.analysis.vo.SuccessForm;

public class RSN_AutoAnalysis {
	protected Logger log = Logger.getLogger("pattern_log");
	private AnalysisLanguage anaWord = null;
	private PatternSearch ps = null;
	public RSN_AutoAnalysis(){
		anaWord = new AnalysisLanguage();
		ps = new PatternSearch();
	}
	
	public RSN_AutoAnalysis(String logNm){
		anaWord = new AnalysisLanguage();
		ps = new PatternSearch();
		log = Logger.getLogger(logNm);
	}
	/**
	 * Forwards to the pattern searcher with the same system key, language and analysis type that
	 * AutoAnalysis later passes to it.
	 */
	public void  loadDictionary(int systemKey, String lan, String ana_type) throws Exception{
		ps.loadDictionary(systemKey, lan, ana_type);
	}
	/**
	 * Passes an empty analysis type, so the user_dic branch is never taken and only systemKey 71
	 * adds tagging matches.
	 */
	public SuccessForm AutoAnalysis(int systemKey, String text, String sourceType, String lan) throws Exception{
		return AutoAnalysis( systemKey,  text,  sourceType,  lan,  "");
	}
	@SuppressWarnings({   "rawtypes", "unchecked" })
	public SuccessForm AutoAnalysis(int systemKey, String text, String sourceType, String lan, String ana_type ) throws Exception{
		// The unmodified input is kept because stage 3 and makeResultMap work on the original
		// text, while the earlier stages work on the rewritten one.
		String org_text = text;
		SuccessForm sf = new SuccessForm();
		ArrayList<PatternVo>    resultP 	 = null;
		ArrayList<OrgTextSplitVo> arrOrgText = null;
		try{
			int anaWordCnt = 0;
			try{
				text = ps.notSentenceReplace(text,lan,sourceType);
			}catch (Exception e) {
				e.printStackTrace();
				// Each stage rethrows with a "code:text" message so the outer handler can tell
				// which stage failed; later codes keep their leading space, e.g. " 1".
				throw new Exception("0:Not Sentence Replace Error !!!!!");	
			}
			
			try{
				Map resultMap = ps.goyuReplace(text,systemKey,lan, ana_type);
				text = (String)resultMap.get("text");
				resultP  = (ArrayList<PatternVo>)resultMap.get("pattern");
			}catch (Exception e) {
				e.printStackTrace();
				throw new Exception(" 1:Goyu Analysis Error !!!!!!!!!!!");	
			}
			
			try{
				arrOrgText = anaWord.analysisV2(lan,text);
			}catch (Exception e) {
				e.printStackTrace();
				throw new Exception(" 2-1:default Analysis Error !!!!!!!!!!!");	
			}
			try{
				anaWordCnt =arrOrgText.size();
				
				// For the CHA_CODE language anaWordCnt stays the number of split units; for any
				// other language it is recounted as the total analysed words, e.g. units with 3
				// and 4 words give 7.
				if(!lan.toLowerCase().equals(AnalysisLanguage.CHA_CODE.toLowerCase())){
					anaWordCnt = 0;
					for ( int z =  0 ; z < arrOrgText.size();z++){
						OrgTextSplitVo otv = arrOrgText.get(z);
						resultP.addAll(ps.matFirstPatternMatching(arrOrgText,z, systemKey, lan));
						for (int  i =0 ;i < otv.getAnaWords().size();i++){
							AnaTextVo  atv  = otv.getAnaWords().get(i);
							resultP.addAll(ps.dicFirstPatternMatching(arrOrgText,atv, z, systemKey, lan));
							anaWordCnt++;
						}
					}
				}else{
					// CHA_CODE text skips the per-word loops and is matched on the rewritten text
					// as a whole.
					resultP.addAll(ps.notAnalysisMatching(text,systemKey, lan));
				}
				
			}catch (Exception e) {
				e.printStackTrace();
				throw new Exception(" 2-2:PatternSearch Analysis Error !!!!!!!!!!!");	
			}
			
			
			try{
				// user_dic re-analyses the original text and adds what defaultRelationWordDelete
				// returns; otherwise only systemKey 71 adds part-of-speech tagging matches and
				// every other key adds nothing.
				if ( ana_type != null && ana_type.equals("user_dic")){
					ArrayList<AnalysisWordVo> wordList = anaWord.wordAnalysis(org_text);
					resultP.addAll(ps.defaultRelationWordDelete(wordList, lan));
				}else{
					if ( systemKey==71){
						resultP.addAll(anaWord.wordPosTagging(org_text,lan));
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
				throw new Exception(" 3-1:default RelationWord Analysis Error !!!!!!!!!!!");	
			}
			
			sf = makeResultMap(resultP,anaWordCnt,systemKey, org_text,sourceType);
			
		}catch(Exception e){
			e.printStackTrace();
			sf.setSuccess_type(false);
			// A stage message is "code:text", so index 0 is the code and index 1 the text; a
			// message with no colon, or none at all, serves as both.
			String[] error = String.valueOf(e.getMessage()).split(":", -1);
			sf.setError_code(error[0]);
			sf.setError_message(error.length > 1 ? error[1] : error[0]);
		}
		
		return sf;
	}
	
	@SuppressWarnings("unchecked")
	public SuccessForm makeResultMap(ArrayList<PatternVo> resultP,int anaWordCnt, int systemKey,String org_text,String sourceType) throws Exception{
		SuccessForm sf = new SuccessForm();
		JSONObject mainObj = new JSONObject();
		String ic_type ="";
		int  totalPatCnt = 0;
		String  pats ="";
		String auto_trend = "false";
		HashMap<Integer,ArrayList<ResultVo>>   resultMap = new HashMap<Integer,ArrayList<ResultVo>>();
		String change_word = "";
		if ( resultP != null && resultP.size() > 0){
			for ( PatternVo pv :resultP){
				
				// A zero count is treated as one so the pattern still carries its weighted point.
				if ( pv.getCnt() ==  0 ) pv.setCnt(1);
				for (AnaCode cv : pv.getCodeList()){
					// auto_trend becomes true only for a single-pattern result whose first code is
					// ic_type 1, ic_code 1 with source type PR or DR, and then only if a G
					// pattern's word equals the whole original text ignoring case, or the pattern
					// word has as many space-separated tokens as anaWordCnt, e.g. "a b c" with 3.
					if(  sourceType != null  && pv.getCodeList().get(0).getIc_type() == 1 &&  pv.getCodeList().get(0).getIc_code() ==  1 &&  resultP.size() ==  1&&
						( sourceType.toLowerCase().equals("PR".toLowerCase()) || sourceType.toLowerCase().equals("DR".toLowerCase()) )
					){
						if ( pv.getPattern_type().toLowerCase().equals("G".toLowerCase())
								&& org_text.toLowerCase().equals(pv.getSearchf().getAna_word().toLowerCase())){
							auto_trend = "true";
						}else if (pv.getSearchf().getAna_word().split(" ").length == anaWordCnt){
							auto_trend = "true";
						}
					}
					if ( cv.getIc_type() == 1 && cv.getSentment_change().equals("Y")){
						change_word += (change_word.length() > 0 ?  ",":"") ;
						change_word += pv.getTrendWord_nm();
					}
					// Counts codes, not patterns, so a pattern with two codes adds 2 and the
					// relation score can exceed 100.
					totalPatCnt++;
					pats += (pats.length() > 0 ?  ",":"") ;
					pats+= pv.getPat_seq()+":"+cv.getIc_type()+":"+cv.getIc_code();
					// Entries merge when ic_type and ic_code both match; weight is weighted_point
					// times cnt, e.g. point 2, cnt 3 and word "abc" add 6 to count and 18 to
					// length. Sentiment_yn N uses the pattern word, anything else the trend word.
					ArrayList<ResultVo> anaDataList = resultMap.get(cv.getIc_type());
					if ( anaDataList !=  null ){
						boolean addCheck =  true;
						for ( ResultVo rv : anaDataList){
							if ( rv.getIc_type() ==  cv.getIc_type() &&  rv.getIc_code() ==  cv.getIc_code() ){
								rv.setPat_seqs(rv.getPat_seqs()+","+pv.getP_pat_seq());
								if ( cv.getSentiment_yn().toLowerCase().equals("N".toLowerCase())){
									rv.setWord_nms(rv.getWord_nms()+","+pv.getP_word_nm());
									rv.setTotal_pattern_length(rv.getTotal_pattern_length()+(pv.getP_word_nm().length()*(cv.getWeighted_point()*pv.getCnt())));
								}else{
									rv.setWord_nms(rv.getWord_nms()+","+pv.getTrendWord_nm());
									rv.setTotal_pattern_length(rv.getTotal_pattern_length()+(pv.getTrendWord_nm().length()*(cv.getWeighted_point()*pv.getCnt())));
								}
								rv.setCount(rv.getCount() + (cv.getWeighted_point()*pv.getCnt()));
								addCheck =  false;
								break;
							}
						}
						if ( addCheck  ){
							if ( cv.getSentiment_yn().toLowerCase().equals("N".toLowerCase()))
								anaDataList.add(new ResultVo(String.valueOf(pv.getP_pat_seq()),pv.getP_word_nm(),cv.getIc_type(),cv.getIc_code(),(cv.getWeighted_point()*pv.getCnt()),pv.getP_word_nm().length()*(cv.getWeighted_point()*pv.getCnt())));
							else
								anaDataList.add(new ResultVo(String.valueOf(pv.getP_pat_seq()),pv.getTrendWord_nm(),cv.getIc_type(),cv.getIc_code(),(cv.getWeighted_point()*pv.getCnt()),pv.getTrendWord_nm().length()*(cv.getWeighted_point()*pv.getCnt())));
						}
					}else{
						
						 anaDataList = new ArrayList<ResultVo>();
						 if ( cv.getSentiment_yn().toLowerCase().equals("N".toLowerCase()))
							anaDataList.add(new ResultVo(String.valueOf(pv.getP_pat_seq()),pv.getP_word_nm(),cv.getIc_type(),cv.getIc_code(),(cv.getWeighted_point()*pv.getCnt()),pv.getP_word_nm().length()*(cv.getWeighted_point()*pv.getCnt())));
						 else
							anaDataList.add(new ResultVo(String.valueOf(pv.getP_pat_seq()),pv.getTrendWord_nm(),cv.getIc_type(),cv.getIc_code(),(cv.getWeighted_point()*pv.getCnt()),pv.getTrendWord_nm().length()*(cv.getWeighted_point()*pv.getCnt())));
					}
					resultMap.put(cv.getIc_type(), anaDataList);
				}
			}
			// HashMap iteration order sets the order of resultic_type and of the JSON keys, not
			// the order in which matches arrived.
			Set<Integer> set = resultMap.keySet();
			Iterator<Integer> iterator = set.iterator();
			while(iterator.hasNext()){
				int key = iterator.next();
				ic_type += (ic_type.length() > 0 ?  ",":"") ;
				ic_type += key;
				ArrayList<ResultVo> tempList = resultMap.get(key);
				int totalCnt = 0;
				for ( ResultVo rv : tempList ){
					totalCnt+=rv.getCount();
				}
				JSONArray arrSubObj = new JSONArray();
				for ( ResultVo rv : tempList ){
					JSONObject subObj = new JSONObject();
					// Share of the ic_type total, rounded: counts 6 and 2 give 75 and 25; a zero
					// total gives NaN, which Math.round turns into 0.
					double tempPercent = (double)rv.getCount()/(double)totalCnt*100;
					int percent = (int)Math.round(tempPercent);
					rv.setPercent(percent);
					subObj.put("pat_seqs", rv.getPat_seqs());
					subObj.put("words", rv.getWord_nms());
					subObj.put("totalCnt", totalCnt);
					subObj.put("patternLength", rv.getTotal_pattern_length());
					subObj.put("ic_type", rv.getIc_type());
					subObj.put("ic_code", rv.getIc_code());
					subObj.put("count", rv.getCount());
					subObj.put("percent", percent);
					arrSubObj.put(subObj);
				}
				mainObj.put(String.valueOf(key), arrSubObj);
			}
			if ( anaWordCnt > 0 && totalPatCnt > 0 ){
				// E.g. 3 codes over 4 analysed words gives 75; with no words or no codes the score
				// keeps SuccessForm's default.
				double relationScore =(double)totalPatCnt/(double)anaWordCnt*100;
				sf.setRelation_score( (int)Math.round(relationScore));
			}
			log.debug("###PATLIST:"+pats);
		}
		// Written even with no matches, so an empty result still reports success with an empty
		// resultic_type; change_word appears only when non-empty.
		mainObj.put("auto_trend", auto_trend);
		mainObj.put("success_type", true);
		mainObj.put("resultic_type", ic_type);
		if ( change_word != null && change_word.length() > 0 ){
			mainObj.put("change_word", change_word);
		}
		mainObj.put("relation_score", sf.getRelation_score());
		sf.setSuccess_type(true);
		sf.setResultIc_type(ic_type);
		sf.setResultList(resultMap);
		sf.setJsonStr(mainObj.toString());
		sf.setAuto_trend(auto_trend);
		return sf;
	}
	
	/**
	 * Analyses a sample Korean text with systemKey 71, which takes the tagging branch, and prints
	 * the JSON.
	 */
	public static void main(String[] args) {
		try {
			int systemKey = 71;
			
			String text = "아이수몰 sd카드 개놈 개법 개시끼 에이비프로바이오와 바른손 주가가 장 초반 급등하고 있다. 미국 제약회사 모더나가 노년층을 대상으로 한 코로나19 임상시험에서 성과를 거둔 영향으로 분석된다. 에이비프로바이오 로고";
			String lan = "KOR";
			
			RSN_AutoAnalysis rsn1 = new RSN_AutoAnalysis();
			
			SuccessForm  sf  = rsn1.AutoAnalysis(systemKey,text , "", lan,"");
			System.out.println(sf.getJsonStr());
			System.out.println();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
