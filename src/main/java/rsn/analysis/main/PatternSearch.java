package rsn.analysis.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import risk.analysis.AnalysisWordVo;

import rsn.analysis.dao.AnalysisDao;
import rsn.analysis.util.KeyWordSearch;
import rsn.analysis.util.PatternParser;
import rsn.analysis.util.StringUtil;
import rsn.analysis.vo.AnaAdverbVo;
import rsn.analysis.vo.AnaCode;
import rsn.analysis.vo.AnaNotSentence;
import rsn.analysis.vo.AnaTextVo;
import rsn.analysis.vo.OrgTextSplitVo;
import rsn.analysis.vo.PatternVo;
import rsn.analysis.vo.SearchPatternVo;

/**
 * 1. 클래스 개요 : 패턴분석 
 * 2. 처리개요 : 패턴분석과 관련된 함수들을 정의 하는 Class
 */
public class PatternSearch {
	private AnalysisDao dao;
	private static HashMap<String, ArrayList<AnaNotSentence>> notSentenceMap;
	//특정문장제외
	/**
	 * 어구패턴 사전 (KEY: systemKey_언어, ArrayList<PatternVo>)
	 */
	private static HashMap<String, ArrayList<PatternVo>> lanGuMap;
	//어구패턴
	private static HashMap<String, ArrayList<String>> lanMatKeyMap; 		   //정규패턴사전 첫 단어 키 목록
	private static HashMap<String, HashMap<String, ArrayList<PatternVo>>> lanDicMap;  //단어패턴사전 (HashMap<KEY: systemKey_언어, HashMap<KEY: 첫 단어, ArrayList<PatternVo>>>)
	private static HashMap<String, HashMap<String, ArrayList<PatternVo>>> lanMatMap;  //정규패턴사전 (HashMap<KEY: systemKey_언어, HashMap<KEY: 첫 단어, ArrayList<PatternVo>>>)
	private static HashMap<String, HashMap<String, PatternVo>>  lanDefRelDelWord;  //제외단어
	private static HashMap<String, HashMap<Integer, ArrayList<AnaAdverbVo>>> negAdverb;
	//감성이 반전 단어 (HashMap<KEY: 다국어별, HashMap<KEY: 사전번호, ArrayList<AnaAdverbVo>>>)
	/**
	 * 패턴 검색방향
	 * 전체검색 : A, 오른쪽 : F ,왼쪽 : R
	 */
	private final String RSN_PATTERN_DIRECTION_ALL 			= "A";
	private final String RSN_PATTERN_DIRECTION_FRONT 		= "F";
	private final String RSN_PATTERN_DIRECTION_REAR 		= "R";
	/**
	 * 클래스 생성자
	 */
	public PatternSearch(){
		dao = new AnalysisDao();
		lanGuMap         = new HashMap<String, ArrayList<PatternVo>>();
		lanMatKeyMap     = new HashMap<String, ArrayList<String>>();
		lanDefRelDelWord = new HashMap<String, HashMap<String, PatternVo>>();
		lanDicMap = new HashMap<String,HashMap<String,ArrayList<PatternVo>>>();
		lanMatMap = new HashMap<String,HashMap<String,ArrayList<PatternVo>>>();
		negAdverb = new HashMap<String, HashMap<Integer, ArrayList<AnaAdverbVo>>>();
	}
	
	/**
	 * 1. 처리내용 : list to treeMap
	 * @param patternList 패턴 리스트
	 * @return 맵 : treeMap
	 */						
	public HashMap<String, ArrayList<PatternVo>> treeMap(ArrayList<PatternVo> patternList){
		HashMap<String, ArrayList<PatternVo>> treeMap = new HashMap<String, ArrayList<PatternVo>> ();
		for (PatternVo ps : patternList) {
			// The key is the first space-separated token of the pattern's analysis word, so a
			// multi-word pattern is filed under its first word.
			ArrayList<PatternVo> tempList = treeMap.get(ps.getSearchf().getAna_word().split(" ")[0] ) ;
			if(tempList==null) tempList = new ArrayList<PatternVo>() ;
			tempList.add(ps);
			treeMap.put(ps.getSearchf().getAna_word().split(" ")[0] , tempList);
		}
		return treeMap;
	}
	
	/**
	 * 1. 처리내용 : 다국어 분석을 위해서 DB에서 사전정보를 가져온다.
	 */
	public void loadDictionary(int systemKey, String lan,String ana_type) throws Exception{
		//1. 기본패턴과 DB패턴을 가져온다.
		HashMap<String,ArrayList<PatternVo>> defaultMap = dao.loadDictionary(systemKey, lan,ana_type);
		// The exclusion word map is filled only for the user_dic type and is keyed by language
		// alone, not by systemKey.
		if(ana_type!=null && ana_type.toLowerCase().equals("user_dic".toLowerCase())){
			ArrayList<PatternVo> defaultDelRelWordList  = dao.loadExceptRelationWord(systemKey, lan); 
			HashMap<String, PatternVo> extWordMap = new HashMap<String, PatternVo>();
			//리스트를 맵 구조로 변형
			for(PatternVo pv : defaultDelRelWordList){
				extWordMap.put(pv.getWord_nm(), pv);
			}
			lanDefRelDelWord.put(lan, extWordMap);
		}
		HashMap<String, ArrayList<PatternVo>> dicFirstMap = treeMap(defaultMap.get(PatternParser.RSN_SEARCH_WORD_TYPE_DIC));
		HashMap<String, ArrayList<PatternVo>> matFirstMap = treeMap(defaultMap.get(PatternParser.RSN_SEARCH_WORD_TYPE_MAT));
		ArrayList<String> keyList = new ArrayList<String>();
		// The first words of the regular patterns are copied into a list so that the matching
		// methods can scan them in order.
		if(matFirstMap!=null && matFirstMap.size()>0){
			Set<String> set = matFirstMap.keySet() ;
			Iterator<String> iterator = set.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				keyList.add(key);
			}
		}
		lanGuMap.put(systemKey+"_"+lan, defaultMap.get(PatternParser.RSN_SEARCH_PATTERN_TYPE_GOYU));                               //HashMap<String, ArrayList<PatternVo>>
		lanDicMap.put(systemKey+"_"+lan,dicFirstMap);                               //HashMap<String, HashMap<String, ArrayList<PatternVo>>>
		lanMatMap.put(systemKey+"_"+lan,matFirstMap); 								//HashMap<String, HashMap<String, ArrayList<PatternVo>>>
		lanMatKeyMap.put(systemKey+"_"+lan, keyList);                               //HashMap<String, ArrayList<String>>
		// Adverbs are keyed by language only, so loading any systemKey for a language replaces
		// them for all systemKeys.
		negAdverb.put(lan,dao.loadAdverb(lan));                                     //HashMap<String, HashMap<Integer, ArrayList<AnaAdverbVo>>>
	}
	
	/**
	 * 1. 처리내용 : 제외할 단어와 한 글자 단어를 뺀 나머지 단어로 관계어 패턴을 만든다.
	 * @param wordList 단어리스트
	 * @param lan 언어(국가코드)
	 */
	public ArrayList<PatternVo> defaultRelationWordDelete(ArrayList<AnalysisWordVo> wordList, String lan){
		ArrayList<PatternVo> defaultRelationWord = new ArrayList<PatternVo>(); 
		HashMap<String, PatternVo> delWordMap = lanDefRelDelWord.get(lan);
		for(AnalysisWordVo f : wordList){
			// Single-character words are never turned into relation patterns.
			if(f.getWord().length()==1) continue;
			try{
				// With no exclusion map loaded for the language, no word is excluded.
				if(delWordMap==null || delWordMap.get(f.getWord())==null){
					PatternVo npv = new PatternVo(0,f.getWord(),f.getWord(),0,f.getWord(),"4:1:1:N","");
					defaultRelationWord.add(npv);
				}
			}catch(Exception e){} 
		}
		return defaultRelationWord;
	}
	/**
	 * 1. 처리내용 : 특정 단어 혹은 문장 제거
	 * @param text 문장
	 * @param lan 언어(국가코드)
	 * @param sourceType 소스유형(채널)
	 */
	public String notSentenceReplace(String text,String lan,String sourceType) throws Exception {
		// The map is loaded once on first use and is static, so it is shared by every instance and
		// never reloaded.
		if(notSentenceMap==null){
			notSentenceMap = dao.loadNotSentence();
		}
		ArrayList<AnaNotSentence> notSentenceList = notSentenceMap.get(lan);
		if(notSentenceList!=null){
			for (AnaNotSentence ansf : notSentenceList) {
				for(String channel : ansf.getSourceList()){
					if(channel.toLowerCase().equals(sourceType.toLowerCase())){
						// The stored sentence is used as a regular expression, so any regex
						// metacharacters in it are interpreted, not matched literally.
						text = text.replaceAll(ansf.getN_sentence(), "");
						// Removing a sentence can leave double spaces. This collapses runs of 1 to
						// 80 spaces into one and trims the ends.
						text = text.replaceAll(" {1,80}", " ").trim();
						// One channel match is enough for each sentence; break stops checking the
						// rest of its source list.
						break;
					}
				}
			}
			return text;
		}else{
			return text;
		}
	}
	
	/**
	 * 1. 처리내용 : 어구패턴을 추출한다.
	 * @param text 문장
	 * @return Map
	 */
	public Map goyuReplace(String text, int systemKey, String lan,String ana_type) throws Exception{
	
		Map resultMap = new HashMap();
		ArrayList<PatternVo> result = new ArrayList<PatternVo>(); 
		ArrayList<PatternVo> guPatternList = lanGuMap.get(systemKey+"_"+lan);
		// The dictionary is loaded lazily, the first time a systemKey and language pair is
		// requested.
		if(guPatternList==null){
			loadDictionary(systemKey,lan,ana_type);
			guPatternList = lanGuMap.get(systemKey+"_"+lan);
		}
		if(guPatternList!=null && guPatternList.size()>0){
			for(PatternVo pv : guPatternList){
				int cnt =StringUtil.countMatches(text.toLowerCase(), pv.getSearchf().getAna_word().toLowerCase());
				if(cnt>0){
					pv.setCnt(cnt);
					result.add(pv);
					// The matched phrase is removed, as literal text, from the lower-cased text, so
					// later patterns and the returned text see lower-case text with earlier phrases
					// already gone.
					text = text.toLowerCase().replace(pv.getSearchf().getAna_word().toLowerCase(),"");
					text = text.replaceAll(" {1,80}", " ").trim();
				}
			}
		}
		resultMap.put("text", text);
		resultMap.put("pattern", result);
		return resultMap;
	}
	

	/**
	 * 1. 처리내용 : 형태소 분석 없이 문장에서 정규 패턴 매칭
	 * @param text 문장
	 * @param systemKey 시스템키
	 * @param lan 언어(국가코드)
	 * @return ArrayList<PatternVo> 
	 */
	public ArrayList<PatternVo> notAnalysisMatching(String text, int systemKey, String lan){
		ArrayList<PatternVo> tempResult = new ArrayList<PatternVo>();
		HashMap<String, ArrayList<PatternVo>> patMap     = lanMatMap.get(systemKey+"_"+lan);
		ArrayList<PatternVo> patList;
		ArrayList<String> firstMatList = lanMatKeyMap.get(systemKey+"_"+lan);
		for(String key:firstMatList){
			int keyCnt = StringUtil.countMatches(text.toLowerCase(),key.toLowerCase());
			if (keyCnt>0) {
				for (int i = 0; i < keyCnt; i++) {
					// Each occurrence of the key is handled in turn; the i plus one argument
					// selects the first, second and later occurrence.
					int position = StringUtil.nextIndexOf(text.toLowerCase(), key.toLowerCase(), i+1);
					patList = patMap.get(key);
					for(PatternVo pv : patList){
						// 1. 패턴단어 검색
						//패턴으로 사용하는 단어 사전 키워드만
						String anaWord = "";
						for(SearchPatternVo spv : pv.getSearchf().getWordList()){
							anaWord+=anaWord.length()>0?" ":"";
							anaWord +=spv.getAna_word();
						}
						// The character window is the pattern word length times its search range.
						// Example: a 4-character word with range 3 gives 12 characters on each
						// searched side.
						int charRange = pv.getSearchf().getAna_word().length()*pv.getSearchf().getSearch_range();
						int start = 0;
						int end = 0;
						if(RSN_PATTERN_DIRECTION_ALL.toLowerCase().equals(pv.getSearchf().getSearch_direction().toLowerCase())){
							start = position-charRange;
							end = position+charRange;
						}else if(RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(pv.getSearchf().getSearch_direction().toLowerCase())){
							start = position;
							end = position+charRange;
						}else if(RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(pv.getSearchf().getSearch_direction().toLowerCase())){
							start = position-charRange;
							end = position;
						}
						// The window is clipped to the text bounds before substring is called.
						start = start <0?0:start;
						end = end >text.length()?text.length():end;
						String splitText = text.substring(start,end);
						
						if (KeyWordSearch.nearSearch(splitText.toLowerCase(), anaWord.toLowerCase().split(" "), splitText.length())) {
							PatternVo npv = new PatternVo(pv.getPat_seq(), pv.getWord_nm(), pv.getPattern_word(), pv.getP_pat_seq(), pv.getP_word_nm(),pv.getCodes(),pv.getPattern_type());
							//감성이 반전 단어 적용
							for(AnaCode cv : npv.getCodeList()){
								if(cv.getSentiment_yn().toLowerCase().equals("Y".toLowerCase())){
									ArrayList<AnaAdverbVo> resultAdverbList = negAdverb.get(lan).get(cv.getIc_code());
									// Only codes 1 and 2 have reversing adverbs.
									if(resultAdverbList==null) continue;
									for(AnaAdverbVo nav :resultAdverbList){
										if(KeyWordSearch.nearSearch(splitText.toLowerCase(),nav.getPattern_word().toLowerCase().split(" "), splitText.length())){
											if(cv.getIc_code()==1){cv.setIc_code(2);}
											else if(cv.getIc_code()==2){cv.setIc_code(1);}
											if(RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(nav.getPat_position().toLowerCase())){
												npv.setTrendWord_nm(npv.getTrendWord_nm()+" "+nav.getWord_nm());
											}else if(RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(nav.getPat_position().toLowerCase())){
												npv.setTrendWord_nm(nav.getWord_nm()+" "+npv.getTrendWord_nm());
											}else{
												npv.setTrendWord_nm(nav.getWord_nm()+" "+npv.getTrendWord_nm());
											}
											// One reversing word is enough; a second one must not flip it back.
											break;
										}
									}
								}
							}
							tempResult.add(npv);
						}
					}
				}
				
			}	
			
		}
		return samePatternRemove(tempResult);
	}

	/**
	 * 1. 처리내용 : 정규패턴사전의 첫 단어가 포함된 위치에서 패턴 매칭
	 * @param arrOrgText 나눈 단어리스트
	 * @param pos 단어 위치
	 * @param systemKey 시스템키
	 * @param lan 언어(국가코드)
	 * @return ArrayList<PatternVo> 
	 */
	public ArrayList<PatternVo> matFirstPatternMatching(ArrayList<OrgTextSplitVo> arrOrgText, int pos , int systemKey, String lan ){
		ArrayList<PatternVo> result = new ArrayList<PatternVo>();
		
		//순차적 패턴 매칭 ( 000 , 001 ,002 ...)
		HashMap<String, ArrayList<PatternVo>> patMap = lanMatMap.get(systemKey+"_"+lan);
		ArrayList<String> firstMatList = lanMatKeyMap.get(systemKey+"_"+lan);
		for(String key:firstMatList){
			// A key is matched when its first word occurs as a substring of the word at pos,
			// ignoring case.
			if(arrOrgText.get(pos).getText_word().toLowerCase().indexOf(key.split(" ")[0].toLowerCase())>-1){
				result.addAll(patternMatching( arrOrgText ,patMap.get(key), pos,lan));
			}
		}
		return result;
	}
	
	/**
	 * 1. 처리내용 : 단어패턴사전에서 분석단어로 시작하는 패턴 매칭
	 * @param arrOrgText 나눈 단어리스트
	 * @param atv 분석단어
	 * @param splitTextPosition 단어 위치
	 * @return ArrayList<PatternVo> 
	 */
	public ArrayList<PatternVo> dicFirstPatternMatching(ArrayList<OrgTextSplitVo> arrOrgText, AnaTextVo atv, int splitTextPosition ,int systemKey, String lan){
		ArrayList<PatternVo> result = new ArrayList<PatternVo>();
		// 순차적 패턴 매칭 ( 000 , 001 ,002 ...)
		HashMap<String, ArrayList<PatternVo>> patMap = lanDicMap.get(systemKey+"_"+lan);
		if(patMap!=null){
			ArrayList<PatternVo> patList = patMap.get(atv.getAna_word());
			if(patList!=null){
				result = patternMatching( arrOrgText ,patList, splitTextPosition ,lan);
			}
		}
		return result;
	}
	
	/**
	 * 1. 처리내용 : 패턴의 모든 단어가 검색범위 안에 있는 패턴만 반환
	 * @param arrOrgText 나눈 단어리스트
	 * @param patList 패턴정보
	 * @param splitTextPosition 단어 위치
	 * @return ArrayList<PatternVo> 
	 */
	public ArrayList<PatternVo> patternMatching(ArrayList<OrgTextSplitVo> arrOrgText,ArrayList<PatternVo> patList, int splitTextPosition,String lan){
		ArrayList<PatternVo> tempResult = new ArrayList<PatternVo>();
		// The label lets a missing word in the inner loop skip the whole pattern, so a pattern is
		// returned only when every one of its words is found.
		patLoop:
		for(PatternVo pv : patList){
			//검색범위 0:start,1:end
			ArrayList<Integer> strEndPos_1 = searchWordList(splitTextPosition, pv.getSearchf().getSearch_direction(),arrOrgText,pv.getSearchf().getSearch_range());
			int startPos = -1;
			int endPos = -1;
			// 1. 패턴단어 검색
			for(SearchPatternVo spv : pv.getSearchf().getWordList()){
				//키워드의 포지션
				int wordPosition = 0;
				//찾아야 하는 단어의 포지션
				int position = -1;
				//////////////////////////패턴 단어 포지션 찾기 시작./////////////////////////////////////////////////////////
				//위치를 찾기전 검색위치 다시찾기.
				
				if(position >-1){
					wordPosition =  position;
				}else{
					wordPosition =  splitTextPosition;
				}
				// A word with a pattern type of its own is a nested group of words.
				if(spv.getPattern_type()!=null && spv.getPattern_type().equals(PatternParser.RSN_SEARCH_PATTERN_TYPE_NEAR)){
					ArrayList<Integer> strEndPos_2 = searchWordList(wordPosition, pv.getSearchf().getSearch_direction(),arrOrgText,spv.getSearch_range());
					for(int j=0;j<spv.getWordList().size();j++){
						SearchPatternVo spv2 = spv.getWordList().get(j);
						if(PatternParser.RSN_SEARCH_WORD_TYPE_DIC.toLowerCase().equals(spv2.getSearch_type().toLowerCase())){
							position = dicWordPosition(arrOrgText, strEndPos_2, spv2.getAna_word());
						}else if(PatternParser.RSN_SEARCH_WORD_TYPE_MAT.toLowerCase().equals(spv2.getSearch_type().toLowerCase())){
							position = matchingWordPosition(arrOrgText, strEndPos_2, spv2.getAna_word());
						}
					}
				}else{
					if(PatternParser.RSN_SEARCH_WORD_TYPE_DIC.toLowerCase().equals(pv.getSearchf().getFirst_search_type().toLowerCase())){
						position = dicWordPosition(arrOrgText, strEndPos_1, spv.getAna_word());
					}else if(PatternParser.RSN_SEARCH_WORD_TYPE_MAT.toLowerCase().equals(pv.getSearchf().getFirst_search_type().toLowerCase())){
						position = matchingWordPosition(arrOrgText, strEndPos_1, spv.getAna_word());
					}
				}
				if(position == -1){
					//찾지 못한 단어가 있으면 해당 패턴은 제외
					continue patLoop;
				}else{
					// startPos and endPos track the leftmost and rightmost matched word indexes;
					// they anchor the window that is searched for reversing words.
					if(startPos==-1 || startPos >position){
						startPos = position;
					}
					if(startPos ==-1 || endPos<position){
						endPos = position;
					}
				}
			}
			//패턴 검색완료마지막에 해당패턴 보내준다.
			PatternVo npv = new PatternVo(pv.getPat_seq(), pv.getWord_nm(), pv.getPattern_word(), pv.getP_pat_seq(), pv.getP_word_nm(),pv.getCodes(),pv.getPattern_type());
			npv.setSearchf(pv.getSearchf());
			//감성이 반전 단어 적용되었다면 해당 한번만 반전되도록 하기 위해서
			for(AnaCode cv : npv.getCodeList()){
				if(cv.getSentiment_yn().toLowerCase().equals("Y".toLowerCase())){
					// negAdverb is keyed by language and then by the code number, so the lookup
					// needs loadDictionary to have run for this language.
					ArrayList<AnaAdverbVo> resultAdverbList = negAdverb.get(lan).get(cv.getIc_code());
					if(resultAdverbList!=null && resultAdverbList.size()>0){
						for(AnaAdverbVo nav :resultAdverbList){
							if(nav.getPat_lang().toLowerCase().equals(lan.toLowerCase())){
								// A reversing word that already appears in the pattern word is
								// skipped, so the polarity is not flipped twice for the same word.
								if(pv.getPattern_word().indexOf(nav.getPattern_word())>-1){
							 		continue;
								}else{
							 		//검색 포지션 찾아야 하는곳
							 		int pos = 0;
							 		if(RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(nav.getPat_position().toLowerCase())){
							 			pos = endPos;
							 		}else if(RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(nav.getPat_position().toLowerCase())){
							 			pos = startPos;
							 		}
							 		ArrayList<Integer> strEndPos_3 = null;
							 		//Gu_yn 이 Y가 아닌 것만 단어 위치를 확인
									if(!nav.getGu_yn().toLowerCase().equals("Y".toLowerCase())){
										String[] negWords = nav.getPattern_word().split(" "); 
										//반전 단어의 매칭위치 다시검색
										strEndPos_3 = searchWordList(pos, nav.getPat_position(),arrOrgText,nav.getPat_distance());
										boolean MatchingOkCheck = true;
										for (String negWord : negWords) {
											//'*'이면 무시
											if (negWord.equals("*")) {
												continue;
											}
											int cPos = dicWordPosition(arrOrgText, strEndPos_3, negWord);
											if(cPos == -1){
												MatchingOkCheck = false;
												break;
											}
										}
										if(!MatchingOkCheck){
											continue;
										}
									}
							 	}
					 			// Codes 1 and 2 swap with each other; any other code keeps its
					 			// value but is still marked as changed.
					 			if(cv.getIc_code()==1){cv.setIc_code(2);}
								else if(cv.getIc_code()==2){cv.setIc_code(1);}
								cv.setSentment_change("Y");
								if(RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(nav.getPat_position().toLowerCase())){
									npv.setTrendWord_nm(npv.getTrendWord_nm()+" "+nav.getWord_nm());
								}else if(RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(nav.getPat_position().toLowerCase())){
									npv.setTrendWord_nm(nav.getWord_nm()+" "+npv.getTrendWord_nm());
								}else{
									npv.setTrendWord_nm(nav.getWord_nm()+" "+npv.getTrendWord_nm());
								}
								// After the first reversing word that applies, the loop stops, so
								// one code is flipped at most once for each pattern.
								break;
							}
						}
					}
				}
			}
			tempResult.add(npv);
		}
		return samePatternRemove(tempResult);
	}
		

	/**
	 * 1. 처리내용 : 중복된 패턴제거   
	 * @param tempResult 패턴 리스트
	 * @return ArrayList<PatternVo> 
	 */
	public ArrayList<PatternVo> samePatternRemove(ArrayList<PatternVo> tempResult){
		ArrayList<PatternVo> result = new ArrayList<PatternVo>();
		if(tempResult!=null && tempResult.size()>0){
			//최장일치를 위한 로직
			for(PatternVo p1 : tempResult ){
				boolean addCheck = true;
				for(PatternVo p2 : tempResult ){
					// Patterns that share a parent sequence are never compared, so only patterns
					// from different parents can remove each other.
					if( p1.getP_pat_seq()==p2.getP_pat_seq() )continue;
					// This keeps the longest match: p1 is dropped when another pattern's word name
					// contains p1's parent word name.
					if(p2.getWord_nm().indexOf(p1.getP_word_nm())>-1){
						addCheck = false;
						break;
					}
				}
				if(addCheck) result.add(p1);
			}
			return result;
		}else{
			return result;
		}
	}
	
	/**
	 * 1. 처리내용 : 사전 단어의 위치 검색   
	 * @param arrOrgText 나눈 단어리스트
	 * @param strEndPos 검색범위 0:start,1:end
	 * @param ana_word 찾을 단어
	 * @return 위치 (없으면 -1)
	 */
	public int dicWordPosition(ArrayList<OrgTextSplitVo> arrOrgText,ArrayList<Integer> strEndPos,String ana_word){
		int position = -1;
		// The loop keeps scanning after a hit, because the break only leaves the inner loop, so
		// the last matching word index in the window is returned.
		for(int z = strEndPos.get(0);z<strEndPos.get(1);z++){
			OrgTextSplitVo otv = arrOrgText.get(z);
			for(int i =0 ;	i<otv.getAnaWords().size();i++){
				AnaTextVo swf = otv.getAnaWords().get(i);
				if(swf.getAna_word().equals(ana_word)){
					position = z;
					break;
				}
			}
		}
		//위치반환 
		return position;
		
	}
	
	
	/**
	 * 1. 처리내용 : 문자열 매칭 단어의 위치   
	 * @param arrOrgText 나눈 단어리스트
	 * @param strEndPos 검색범위 0:start,1:end
	 * @param ana_word 찾을 단어
	 * @return 위치 (없으면 -1)
	 */
	public int matchingWordPosition(ArrayList<OrgTextSplitVo> arrOrgText,ArrayList<Integer> strEndPos,String ana_word){
		String tempText= "";
		int position = -1;
		ArrayList<String> arrPos = new ArrayList<String>();
		for(int i = strEndPos.get(0);i<strEndPos.get(1);i++){
			OrgTextSplitVo otv = arrOrgText.get(i);
			
			// 단어 사이에 공백을 넣음. 
			tempText+=(tempText.length()>0)?" ":"";
			tempText+=otv.getText_word();
			
			// Each entry records the word length plus one for its separator, paired with the word
			// index, so a character offset in tempText can be mapped back to a word index.
			arrPos.add(String.valueOf(otv.getText_word().length()+1)+"_"+i);
		}
		// Padding with a space on both sides lets a search word that begins or ends with a space
		// still match at the first or last word.
		tempText =" "+tempText+" ";
		position = tempText.toLowerCase().indexOf(ana_word.toLowerCase());
		if(position>-1){
			int sumLength = 0;
			for(int i = 0;i<arrPos.size();i++){
				sumLength+=Integer.parseInt(arrPos.get(i).split("_")[0]);
				// The first word whose running length reaches the match offset is the word holding
				// the match. Example: words "ab" and "cde" give lengths 3 and 4, so offset 4 falls
				// in the second word.
				if(position<=sumLength){
					position = Integer.parseInt(arrPos.get(i).split("_")[1]); 
					return position;
				}
			}	
		}
		return position;
		
	}
	/**
	 * 1. 처리내용 : 검색방향과 범위로 검색 시작/끝 위치 계산   
	 * @param wordPosition 기준 위치
	 * @param searchDirection 검색방향
	 * @param arrOrgText 나눈 단어리스트
	 * @param Search_range 검색범위
	 * @return 0:start,1:end
	 */
	public ArrayList<Integer> searchWordList(int wordPosition, String searchDirection,ArrayList<OrgTextSplitVo> arrOrgText,int Search_range){
		ArrayList<Integer> startEnd = new ArrayList<Integer>();
		int start = 0;
		int end = 0;
		if(RSN_PATTERN_DIRECTION_ALL.toLowerCase().equals(searchDirection.toLowerCase())){
			//전체
			//position = 찾은위치 -n ~ 찾은위치 +n
			start = wordPosition-Search_range;
			// The plus one makes the exclusive end include the pivot word itself. Example: pivot
			// 4, range 2 gives words 2 to 6.
			end = wordPosition+Search_range+1;
		}else if(RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(searchDirection.toLowerCase())){
			//오른쪽
			start = wordPosition;
			end = wordPosition+Search_range+1;
		}else if(RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(searchDirection.toLowerCase())){
			//왼쪽
			start = wordPosition-Search_range;
			// For the left direction the window ends at the pivot inclusive, so a range of 0
			// searches only the pivot word.
			end = wordPosition+1;
		}
		// When the pivot lies past the end, start is pulled back to size minus range, so a pivot
		// beyond the list still yields a window over the last words.
		start = start >arrOrgText.size()?arrOrgText.size()-Search_range:start;
		start = start <0?0:start;
		// The end bound is exclusive and clipped to the list size, so callers can loop z from
		// start while z is below end without an index check. Example: size 10, pivot 8, range 3,
		// direction A gives start 5, end 10.
		end = end >arrOrgText.size()?arrOrgText.size():end;
		startEnd.add(start);
		startEnd.add(end);
		return startEnd;
	}
}
