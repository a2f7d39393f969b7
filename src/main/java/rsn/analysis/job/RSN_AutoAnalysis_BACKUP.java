/*
 * Runs one text through a four-stage pattern analysis and returns the grouped matches in a
 * SuccessForm. AutoAnalysis calls the PatternSearch_BACKUP and AnalysisLanguage instances in
 * order: sentence cleanup, goyu replacement seeding the match list, word analysis, per-word
 * dictionary matching while indexing word positions, then a text-level match that needs those
 * indexes complete. makeResultMap groups each match code by ic_type and ic_code, sums weighted
 * counts, derives per-type percentages and a relation score, and renders them as JSON. A failing
 * stage yields a failed SuccessForm instead of an exception.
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
import rsn.analysis.main.PatternSearch_BACKUP;
import rsn.analysis.vo.AnaCode;
import rsn.analysis.vo.AnaTextVo;
import rsn.analysis.vo.PatternVo;
import rsn.analysis.vo.ResultVo;
import rsn.analysis.vo.SuccessForm;

public class RSN_AutoAnalysis_BACKUP {
	protected Logger log = Logger.getLogger(this.getClass());
	private AnalysisLanguage anaWord = null;
	private PatternSearch_BACKUP ps = null;
	public RSN_AutoAnalysis_BACKUP(){
		anaWord = new AnalysisLanguage();
		ps = new PatternSearch_BACKUP();
	}
	
	@SuppressWarnings({  "rawtypes", "unchecked" })
	public SuccessForm AutoAnalysis(int systemKey, String text, String sourceType, String lan) throws Exception{
		SuccessForm sf = new SuccessForm();
		ArrayList<PatternVo>    resultP 	 = null;
		ArrayList<AnaTextVo>    wid 		 = null;
		// Filled in stage 2-2 and read in stage 3: original word to the positions where it occurs,
		// and position to the index of the first analysed word found there.
		HashMap<String , HashMap<Integer , Integer>> matTextMap = null;
		HashMap<Integer , Integer> orgPosInanaWordPosOut = null;
		try{
			int anaWordCnt = 0;
			try{
				text = ps.notSentenceReplace(text,lan,sourceType);
			}catch (Exception e) {
				e.printStackTrace();
				// Stage messages are "code:text" for the outer handler to split; later codes keep
				// a leading space, e.g. " 2-2".
				throw new Exception("0:Not Sentence Replace Error !!!!!");	
			}
			
			try{
				Map resultMap = ps.goyuReplace(text,systemKey,lan);
				text = (String)resultMap.get("text");
				resultP  = (ArrayList<PatternVo>)resultMap.get("pattern");
			}catch (Exception e) {
				e.printStackTrace();
				throw new Exception(" 1:Goyu Analysis Error !!!!!!!!!!!");	
			}
			
			try{
				wid = anaWord.analysis(lan,text);
			}catch (Exception e) {
				e.printStackTrace();
				throw new Exception(" 2-1:default Analysis Error !!!!!!!!!!!");	
			}
			try{
				HashMap<Integer , Integer> arrPosition = null;
				matTextMap = new HashMap<String , HashMap<Integer , Integer>>();
				orgPosInanaWordPosOut = new HashMap<Integer , Integer>();
				// The relation-score denominator is the number of analysed words.
				anaWordCnt = wid.size();
				for ( int i = 0 ; i < wid.size();i++){
					AnaTextVo  atv  = wid.get(i);
					resultP.addAll(ps.dicFirstPatternMatching(wid,atv, i, systemKey, lan));
					// Positions are stored as key and value of the same number, so a word at
					// positions 3 and 7 maps to {3=3, 7=7} and repeated positions collapse.
					if ( matTextMap.get(atv.getOrg_word()) == null ){
						arrPosition =  new HashMap<Integer , Integer>();
					}else{
						arrPosition = matTextMap.get(atv.getOrg_word());
					}
					// Only the first word index at a position is kept; later words sharing that
					// position do not overwrite it.
					if ( orgPosInanaWordPosOut.get(atv.getPosition()) == null){
						orgPosInanaWordPosOut.put(atv.getPosition(), i);
					}
					arrPosition.put(atv.getPosition(),atv.getPosition());
					matTextMap.put(atv.getOrg_word(),arrPosition);
				}
			}catch (Exception e) {
				e.printStackTrace();
				throw new Exception(" 2-2:PatternSearch Analysis Error !!!!!!!!!!!");	
			}
			
			
			try{
				// Runs after the loop because it needs the position maps built from every word.
				resultP.addAll(ps.matFirstPatternMatching(matTextMap,orgPosInanaWordPosOut,wid,systemKey, lan));
			}catch (Exception e) {
				e.printStackTrace();
				throw new Exception(" 3:PatternSearch Analysis Error !!!!!!!!!!!");	
			}
			
			sf = makeResultMap(resultP,anaWordCnt);
			
		}catch(Exception e){
			e.printStackTrace();
			sf.setSuccess_type(false);
			// Error code and message come from splitting on the first colon; a message without a
			// colon, or none at all, serves as both.
			String[] error = String.valueOf(e.getMessage()).split(":", -1);
			sf.setError_code(error[0]);
			sf.setError_message(error.length > 1 ? error[1] : error[0]);
		}
		
		return sf;
	}
	
	@SuppressWarnings("unchecked")
	public SuccessForm makeResultMap(ArrayList<PatternVo> resultP,int anaWordCnt) throws Exception{
		SuccessForm sf = new SuccessForm();
		JSONObject mainObj = new JSONObject();
		String ic_type ="";
		int  totalPatCnt = 0;
		HashMap<Integer,ArrayList<ResultVo>>   resultMap = new HashMap<Integer,ArrayList<ResultVo>>();
		if ( resultP != null && resultP.size() > 0){
			for ( PatternVo pv :resultP){
				// There is no cnt default here, so a pattern with cnt 0 adds zero to count and
				// length. Each code counts once toward totalPatCnt, so the relation score can
				// exceed 100.
				for (AnaCode cv : pv.getCodeList()){
					totalPatCnt++;
					// Entries merge when ic_type and ic_code both match; weight is weighted_point
					// times cnt, e.g. point 2, cnt 3 and word "abc" add 6 to count and 18 to
					// length. Sentiment_yn N uses the pattern word, others the trend word.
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
			// HashMap iteration order sets both the JSON key order and the order in resultic_type.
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
					// Share of the ic_type total, rounded: counts 6 and 2 give 75 and 25; an
					// all-zero total gives NaN, which rounds to 0.
					double tempPercent = (double)rv.getCount()/(double)totalCnt*100;
					int percent = (int)Math.round(tempPercent);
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
			if ( anaWordCnt > 0 && totalPatCnt > 0 ){
				// E.g. 3 codes over 4 words gives 75; otherwise the score is left at SuccessForm's
				// default.
				double relationScore =(double)totalPatCnt/(double)anaWordCnt*100;
				sf.setRelation_score( (int)Math.round(relationScore));
			}
			
		}
		// Written even with no matches, so an empty result still reports success with an empty
		// resultic_type.
		mainObj.put("success_type", true);
		mainObj.put("resultic_type", ic_type);
		mainObj.put("relation_score", sf.getRelation_score());
		sf.setSuccess_type(true);
		sf.setResultIc_type(ic_type);
		sf.setResultList(resultMap);
		sf.setJsonStr(mainObj.toString());
		return sf;
	}
	
	/**
	 * Analyses a short sample with systemKey 1 and source type BL and prints the JSON.
	 */
	public static void main(String[] args) {
		int systemKey = 1;
		String text = "올레드 TV";
		String lan = "KOR";
		String sourceType = "BL";
		try
		{
			RSN_AutoAnalysis_BACKUP rsn1 = new RSN_AutoAnalysis_BACKUP();
			
			SuccessForm  sf  = rsn1.AutoAnalysis(systemKey,text , sourceType, lan);
			System.out.println(sf.getJsonStr());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
