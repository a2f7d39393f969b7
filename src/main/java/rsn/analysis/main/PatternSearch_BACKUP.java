package rsn.analysis.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import rsn.analysis.dao.AnalysisDao;
import rsn.analysis.util.PatternParser;
import rsn.analysis.util.StringUtil;
import rsn.analysis.vo.AnaAdverbVo;
import rsn.analysis.vo.AnaCode;
import rsn.analysis.vo.AnaNotSentence;
import rsn.analysis.vo.AnaTextVo;
import rsn.analysis.vo.PatternVo;
import rsn.analysis.vo.SearchPatternVo;

public class PatternSearch_BACKUP {
	private AnalysisDao dao;
	private static HashMap<String,ArrayList<AnaNotSentence>> notSentenceMap;
	// 고유어 패턴 정보 저장 변수
	private static HashMap<String, ArrayList<PatternVo>> lanGuMap;
	// Matching 패턴 첫 단어 키 목록
	private static HashMap<String,ArrayList<String>> lanMatKeyMap;
	// Dictionary 패턴 변수 바로 검색하기 위해 ana_word로 grouping
	private static HashMap<String, HashMap<String, ArrayList<PatternVo>>> lanDicMap;
	// Matching 패턴 변수 바로 검색하기 위해 ana_word로 grouping
	private static HashMap<String, HashMap<String, ArrayList<PatternVo>>> lanMatMap;	
	// 부정부사어 패턴 정보 저장 변수 (언어별)
	private static HashMap<String, HashMap<Integer, ArrayList<AnaAdverbVo>>> negAdverb;
	
	private final String RSN_PATTERN_DIRECTION_ALL = "A"; //좌우측 단어 모두 검색
	private final String RSN_PATTERN_DIRECTION_FRONT = "F"; //앞쪽 단어 검색
	private final String RSN_PATTERN_DIRECTION_REAR = "R"; //뒤쪽 단어 검색
	
		
	/**
	 * The constructor replaces the static maps, so creating a new instance drops every dictionary
	 * cached by earlier instances.
	 */
	public PatternSearch_BACKUP(){
		this.dao = new AnalysisDao();
		this.lanGuMap = new HashMap<String, ArrayList<PatternVo>>();
		this.lanMatKeyMap = new HashMap<String, ArrayList<String>>();		
		this.lanDicMap = new HashMap<String,  HashMap<String, ArrayList<PatternVo>>>();		
		this.lanMatMap = new HashMap<String,  HashMap<String, ArrayList<PatternVo>>>();
		this.negAdverb = new HashMap<String, HashMap<Integer, ArrayList<AnaAdverbVo>>>();
	}
		
	/**
	 * @MethodName: treeMap
	 * @Description : 패턴 매칭이 빠르게 이루어지도록 첫 단어 기준 map으로 구성 
	 * @param patternList
	 * @return HashMap<String,ArrayList<PatternVo>>
	 */
	public HashMap<String,ArrayList<PatternVo>> treeMap(ArrayList<PatternVo> patternList){		
		HashMap<String,ArrayList<PatternVo>> treeMap = new HashMap<String,ArrayList<PatternVo>>();
		for(PatternVo ps : patternList){
			// Patterns are grouped by the first space-separated word of ana_word, so a lookup on
			// one analysed word returns every pattern that can start there.
			ArrayList<PatternVo> tempList = treeMap.get(ps.getSearchf().getAna_word().split(" ")[0]);
			if(tempList==null){
				tempList = new ArrayList<PatternVo>();
			}
			tempList.add(ps);
			treeMap.put(ps.getSearchf().getAna_word().split(" ")[0],tempList);
		}
		return treeMap;
	}
	
	/**
	 * @MethodName: loadDictionary
	 * @Description : system_key와 언어별 패턴을 map에 저장 
	 * @throws Exception
	 */
	public void loadDictionary(int systemKey, String lan) throws Exception {  		
		HashMap<String, ArrayList<PatternVo>> defaultMap = dao.loadDictionary(systemKey, lan,"");
		HashMap<String,ArrayList<PatternVo>> dicFirstMap = treeMap(defaultMap.get(PatternParser.RSN_SEARCH_WORD_TYPE_DIC));
		HashMap<String,ArrayList<PatternVo>> matFirstMap = treeMap(defaultMap.get(PatternParser.RSN_SEARCH_WORD_TYPE_MAT));
		ArrayList<String> keyList = new ArrayList<String>();
		// The keys are copied into a list so that matFirstPatternMatching can go through each
		// first word and look it up in the text map.
		if(matFirstMap != null && matFirstMap.size()>0){
			Set<String> set = matFirstMap.keySet();
			Iterator<String> iterator = set.iterator();
			while(iterator.hasNext()){			
				String key = iterator.next();
				keyList.add(key);
			}
		}
		// All per-dictionary maps use the key systemKey_lan; the adverbs are kept per language.
		lanGuMap.put(systemKey+"_"+lan, defaultMap.get(PatternParser.RSN_SEARCH_PATTERN_TYPE_GOYU));
		lanDicMap.put(systemKey+"_"+lan, dicFirstMap);
		lanMatMap.put(systemKey+"_"+lan, matFirstMap);
		lanMatKeyMap.put(systemKey+"_"+lan, keyList);
		negAdverb.put(lan, dao.loadAdverb(lan));
	}
	
	/**
	 * @MethodName: notSentenceReplace
	 * @Description : 분석시 제외시킬 sentence를 text에서 제거
	 * @throws Exception
	 */
	public String notSentenceReplace(String text, String lan, String sourceType) throws Exception {  
		// The exclusion sentences are loaded once and kept for every instance, because the map is
		// static.
		if(notSentenceMap ==null){
			notSentenceMap = dao.loadNotSentence();    		    		
		}
		ArrayList<AnaNotSentence> notSentenceList = notSentenceMap.get(lan);
		if(notSentenceList != null){
			for(AnaNotSentence ansf : notSentenceList){
				for(String channel : ansf.getSourceList()){
					// The sourceType comparison ignores case. The first channel that matches
					// removes the sentence, and the break stops the same sentence from being
					// applied twice.
					if(channel.toLowerCase().equals(sourceType.toLowerCase())){
						// n_sentence is used as a regular expression, then runs of 1 to 80 spaces
						// are collapsed into one space and the text is trimmed.
						text = text.replaceAll(ansf.getN_sentence(), "");
						text = text.replaceAll(" {1,80}", " ").trim();
						break;
					}
				}				
			}
		}
		return text;		
	}	
	
	/**
	 * @MethodName: goyuReplace
	 * @Description : 고유어 패턴으로 탐지된 고유어 제거
	 * @throws Exception
	 */
	public Map goyuReplace(String text, int systemKey, String lan) throws Exception {
		Map resultMap = new HashMap<String,Object>();
		ArrayList<PatternVo> result = new ArrayList<PatternVo>();
		ArrayList<PatternVo> guPatternList = lanGuMap.get(systemKey+"_"+lan);
		// The dictionary for systemKey_lan is loaded lazily on its first use.
		if(guPatternList==null){								
			loadDictionary(systemKey, lan);
			guPatternList = lanGuMap.get(systemKey+"_"+lan);
		}
		if(guPatternList != null && guPatternList.size() >0){
			for(PatternVo pv : guPatternList){
				// The match count is stored on the cached PatternVo itself. Once a pattern
				// matches, the returned text is lowercase, and the ana_word is removed as
				// literal text.
				int cnt = StringUtil.countMatches(text.toLowerCase(), pv.getSearchf().getAna_word().toLowerCase());				
				if(cnt>0){
					pv.setCnt(cnt);
					result.add(pv);
					text = text.toLowerCase().replace(pv.getSearchf().getAna_word().toLowerCase(), "");
					text = text.replaceAll(" {1,80}", " ").trim();
				}
			}
		}
		resultMap.put("text",text);
		resultMap.put("pattern",result);
		return resultMap;
	}
	
	/**
	 * @MethodName: matFirstPatternMatching
	 * @Description : Matching 패턴 중 첫 단어가 텍스트에 존재하는 패턴만 매칭
	 * @return ArrayList<PatternVo>
	 */
	public ArrayList<PatternVo> matFirstPatternMatching( HashMap<String, HashMap<Integer, Integer>> matTextMap, HashMap<Integer,Integer> orgPosInanaWordPosOut, ArrayList<AnaTextVo> wid, int systemKey, String lan) {
		ArrayList<PatternVo> result = new ArrayList<PatternVo>();
		HashMap<String, ArrayList<PatternVo>> patMap = lanMatMap.get(systemKey+"_"+lan);
		ArrayList<String> firstMatList = lanMatKeyMap.get(systemKey+"_"+lan);
		
		for(String key : firstMatList){
			// Patterns are tried only for first words that appear in the text map, and once for
			// each recorded original position of that word.
			if(matTextMap.get(key)!=null){
				ArrayList<PatternVo> patList = patMap.get(key);
				HashMap<Integer, Integer> posMap = matTextMap.get(key);
				Set<Integer> set = posMap.keySet();
				Iterator<Integer> iterator = set.iterator();
				while(iterator.hasNext()){			
					int orgWordPosition = iterator.next();
					// The original word position is mapped to the index in the analysis word list
					// before matching starts.
					int anaWordPosition = orgPosInanaWordPosOut.get(orgWordPosition);
					result.addAll(patternMatching(patList, wid, anaWordPosition,lan));
				}
			}			
		}
		return result;		
	}
	
	/**
	 * @MethodName: dicFirstPatternMatching
	 * @Description : 분석 단어의 모든 패턴 검색
	 * @return ArrayList<PatternVo>
	 */
	public ArrayList<PatternVo> dicFirstPatternMatching( ArrayList<AnaTextVo> wid, AnaTextVo atv, int anaWordPosition, int systemKey, String lan){
		ArrayList<PatternVo> result = new ArrayList<PatternVo>();
		HashMap<String, ArrayList<PatternVo>> patMap = lanDicMap.get(systemKey+"_"+lan);
		if(patMap!=null){
			ArrayList<PatternVo> patList = patMap.get(atv.getAna_word());
			
			if(patList!=null){
				result = patternMatching(patList, wid, anaWordPosition,lan);		
			}
		}
		return result;		
	}
	
	/**
	 * @MethodName: patternMatching
	 * @Description : 패턴 정보를 토대로 실제 패턴데이터를 추출
	 * @return ArrayList<PatternVo>
	 */
	public ArrayList<PatternVo> patternMatching(ArrayList<PatternVo> patList, ArrayList<AnaTextVo> wid, int anaWordPosition, String lan) {
		ArrayList<PatternVo> tempResult = new ArrayList<PatternVo>();
		for(PatternVo pv : patList){	
			ArrayList<Integer> strEndPos_1 = searchWordList(anaWordPosition,pv.getSearchf().getSearch_direction(),wid,pv.getSearchf().getSearch_range());
			int startPos = -1;
			int endPos = -1;
			boolean matched = true;
			for(SearchPatternVo spv : pv.getSearchf().getWordList()){
				int wordPosition = 0;
				int position = -1;
				
				if(position >=0){
					wordPosition   = position;
				}else{
					wordPosition   = anaWordPosition;
				}
				if(spv.getPattern_type()!=null && spv.getPattern_type().equals(PatternParser.RSN_SEARCH_PATTERN_TYPE_NEAR)){
					ArrayList<Integer> strEndPos_2 = searchWordList(wordPosition,pv.getSearchf().getSearch_direction(),wid,spv.getSearch_range());
					for(int j = 0 ; j < spv.getWordList().size() ; j++){
						SearchPatternVo spv2 = spv.getWordList().get(j);			
						if(PatternParser.RSN_SEARCH_WORD_TYPE_DIC.toLowerCase().equals(spv2.getSearch_type().toLowerCase())){
							position = dicWordPosition(wid,strEndPos_2,spv2.getAna_word());
						}else if(PatternParser.RSN_SEARCH_WORD_TYPE_MAT.toLowerCase().equals(spv2.getSearch_type().toLowerCase())){	
							position = matchingWordPosition(wid,strEndPos_2,spv2.getAna_word(),pv.getSearchf().getSearch_direction());
						}
					}						
				}else{					
					if(PatternParser.RSN_SEARCH_WORD_TYPE_DIC.toLowerCase().equals(spv.getSearch_type().toLowerCase())){
						position = dicWordPosition(wid,strEndPos_1,spv.getAna_word());
					}else if(PatternParser.RSN_SEARCH_WORD_TYPE_MAT.toLowerCase().equals(spv.getSearch_type().toLowerCase())){	
						position = matchingWordPosition(wid,strEndPos_1,spv.getAna_word(),pv.getSearchf().getSearch_direction());
					}
				}							
				if(position == -1){
					matched = false;
					break;
				}else{					
					// startPos ends as the smallest and endPos as the largest position among the
					// matched pattern words, and the negation check uses them as its anchors.
					if(startPos == -1 || startPos > position){
						startPos = position;
					}
					if(startPos != -1 && endPos < position){
						endPos = position;			
					}						
				}
			}
			// 패턴 단어가 하나라도 탐지되지 않으면 결과에서 제외
			if(!matched){
				continue;
			}
			// The result is a copy, so a reversal changes neither the cached pattern's codes nor its
			// trend word.
			PatternVo npv = new PatternVo(pv.getPat_seq(), pv.getWord_nm(), pv.getPattern_word(), pv.getP_pat_seq(), pv.getP_word_nm(), pv.getCodes(), pv.getPattern_type());
			npv.setSearchf(pv.getSearchf());
			
			for(AnaCode cv : npv.getCodeList()){
				if(cv.getSentiment_yn().toLowerCase().equals("Y".toLowerCase())){ //감성사전일경우
					//부정평가일경우 부정어 존재여부 확인
					ArrayList<AnaAdverbVo> resultAdverbList = negAdverb.get(lan).get(cv.getIc_code());
					if(resultAdverbList!=null && resultAdverbList.size()>0){
						for(AnaAdverbVo nav : resultAdverbList){
							if(nav.getPat_lang().toLowerCase().equals(lan.toLowerCase())){					
								int pos = 0;
								// For a front negation the check starts at the last matched word,
								// and for a rear one at the first, so the matched span itself is
								// not searched for the negation word.
								if(RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(nav.getPat_position().toLowerCase())){  //띄어쓰기 무시시 전방위치
									pos = endPos;
								}else if(RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(nav.getPat_position().toLowerCase())){ //띄어쓰기 무시시 후방위치
									pos = startPos;
								}
								String[] negWords = nav.getPattern_word().split(" ");
								ArrayList<Integer> strEndPos_3 = searchWordList(pos,nav.getPat_position(),wid,negWords.length);
								boolean flag = true;
								for(String negWord : negWords){
									// A "*" in the negation pattern matches any word. Every other
									// word must be found within the window, whose width is the
									// number of words in the negation pattern.
									if(negWord.equals("*")){
										flag = true;
									}else{
										if(dicWordPosition(wid,strEndPos_3,negWord) != -1){
											flag = true;			
										}else{
											flag = false;
											break;
										}
									}										
								}
								if(flag){						
									// A matched negation swaps code 1 and 2 on the result's own
									// AnaCode.
									if(cv.getIc_code() == 1){
										cv.setIc_code(2);
									}else if(cv.getIc_code() == 2){
										cv.setIc_code(1);					
									}
									if(RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(nav.getPat_position().toLowerCase())){  //띄어쓰기 무시시 전방위치
										npv.setTrendWord_nm(npv.getTrendWord_nm()+" "+nav.getWord_nm());			
									}else if(RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(nav.getPat_position().toLowerCase())){ //띄어쓰기 무시시 후방위치
										npv.setTrendWord_nm(nav.getWord_nm()+" "+npv.getTrendWord_nm());
									}
									// 부정어가 적용되면 해당 코드의 나머지 부정어는 확인하지 않음
									break;
								}

							}
						}			
					}
				}
			}
			tempResult.add(npv);
		}
		
		//동일 문장내에 하위 단어만 검색이 되었을때 하위단어만 탐색되었을경우 하위단어를 삭제
		ArrayList<PatternVo> result = new ArrayList<PatternVo>();
		if(tempResult!=null && tempResult.size()>0){
			for(PatternVo p1 :tempResult ){
				boolean flag = false;
				for(PatternVo p2 :tempResult ){
					// A pattern is dropped when another pattern with a different p_pat_seq has a
					// word_nm containing this pattern's p_word_nm, so only the longer match is
					// kept.
					if(p1.getP_pat_seq()!=p2.getP_pat_seq()){
						String wordList = p2.getWord_nm();
						if(wordList.indexOf(p1.getP_word_nm())>-1){
							flag = true;
							break;
						}
					}
				}
				if(!flag){
					result.add(p1);
				}
			}	
			return result;
		}else{			
			return result;
		}	
	}
	
	/**
	 * @MethodName: dicWordPosition
	 * @Description : dictionary 형태 단어 위치 분석
	 * @return int 단어 위치, 없으면 -1
	 */
	public int dicWordPosition(ArrayList<AnaTextVo> wid,ArrayList<Integer> strEndPos, String ana_word){
		int position = -1;
		// Scans the half-open range [start, end) from searchWordList and returns the first index
		// whose ana_word equals the given word exactly, or -1.
		for (int i = strEndPos.get(0); i < strEndPos.get(1); i++) {
			AnaTextVo swf = wid.get(i);
			if(swf.getAna_word().equals(ana_word)){				
				position =  i;
				break;
			}
		}
		return 	position;	
	}
	
	/**
	 * @MethodName: matchingWordPosition
	 * @Description : Matching 형태 단어 위치 파악
	 * @return int 단어 위치, 없으면 -1
	 */
	public int matchingWordPosition(ArrayList<AnaTextVo> wid, ArrayList<Integer> strEndPos, String ana_word, String searchDirection){
		String tempText = "";
		int position = -1;
		// The window words are joined with single spaces and padded with a space at each end, so
		// the joined text can hold a multi-word ana_word across word boundaries.
		for (int i = strEndPos.get(0); i < strEndPos.get(1); i++) {
			AnaTextVo swf = wid.get(i);
			tempText += ((tempText.length()>0)?" ":"")+swf.getOrg_word();			
		}
		tempText = " "+tempText+" ";
		if(tempText.toLowerCase().indexOf(ana_word.toLowerCase()) > -1){
			// Even when the joined window contains ana_word, a position is returned only if a
			// single org_word contains it, so a phrase that spans two words still yields -1.
			for (int i = strEndPos.get(0); i < strEndPos.get(1); i++) {
				AnaTextVo swf = wid.get(i);
				if(swf.getOrg_word().toLowerCase().indexOf(ana_word.toLowerCase()) > -1){							
					position =   i;		
					break;
				}			
			}
		}

		return 	position;		
	}
	
	
	/**
	 * @MethodName: searchWordList
	 * @Description : 패턴 종류에 따라 분석 Range설정(좌측/우측/전체)
	 * @return ArrayList<Integer> 시작/끝 위치
	 */
	public ArrayList<Integer> searchWordList(int wordPosition, String searchDirection,  ArrayList<AnaTextVo> wid, int Search_range){
		ArrayList<Integer> startEnd = new ArrayList<Integer>();
		int start = 0;
		int end = 0;
		// Direction "A" takes range words on both sides, "F" the word and the range after it, "R"
		// the range before it and the word; the end is exclusive. Example: position 5, range 2
		// gives A [3,8), F [5,8), R [3,6).
		if(RSN_PATTERN_DIRECTION_ALL.toLowerCase().equals(searchDirection.toLowerCase())){
			start = wordPosition - Search_range;
			end = wordPosition+Search_range+1;
		}else if(RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(searchDirection.toLowerCase())){
			start = wordPosition;
			end = wordPosition+Search_range+1;
		}else if(RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(searchDirection.toLowerCase())){
			start = wordPosition - Search_range;
			end = wordPosition+1;
		}
		// Start and end are clamped to the bounds of wid. With any other direction value both stay
		// 0, so the window is empty and every word search returns -1.
		start = (start > wid.size()) ? (wid.size() - Search_range) : start;
		start = (start<0)? 0:start;
		end = (end > wid.size()) ? (wid.size()) : end;
		startEnd.add(start);
		startEnd.add(end);
		return startEnd;
	}
	
}
