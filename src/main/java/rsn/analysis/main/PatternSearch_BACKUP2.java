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

public class PatternSearch_BACKUP2 {
	
	private AnalysisDao dao;
	private static HashMap<String,ArrayList<AnaNotSentence>> notSentenceMap;
	private static HashMap<String,ArrayList<PatternVo>> lanGuMap;
	private static HashMap<String,ArrayList<String>> lanMatKeyMap;
	private static HashMap<String,HashMap<String,ArrayList<PatternVo>>> lanDicMap;
	private static HashMap<String,HashMap<String,ArrayList<PatternVo>>> lanMatMap;
	private static HashMap<String,HashMap<Integer,ArrayList<AnaAdverbVo>>> negAdverb;
	
	private final String RSN_PATTERN_DIRECTION_ALL = "A";
	private final String RSN_PATTERN_DIRECTION_FRONT = "F";
	private final String RSN_PATTERN_DIRECTION_REAR = "R";
	
	public PatternSearch_BACKUP2() {
		dao = new AnalysisDao();
		lanGuMap = new HashMap<String,ArrayList<PatternVo>>();
		lanMatKeyMap = new HashMap<String,ArrayList<String>>();
		lanDicMap = new HashMap<String,HashMap<String,ArrayList<PatternVo>>>();
		lanMatMap = new HashMap<String,HashMap<String,ArrayList<PatternVo>>>();
		negAdverb = new HashMap<String,HashMap<Integer,ArrayList<AnaAdverbVo>>>();
	}
	
	
 
	public HashMap<String,ArrayList<PatternVo>> treeMap(ArrayList<PatternVo> patternList){
		HashMap<String,ArrayList<PatternVo>> treeMap = new HashMap<String,ArrayList<PatternVo>> ();
		
		for(PatternVo  ps : patternList) {
				// Patterns are grouped by the first space-separated token of their word, so
				// lookups by a single text token find every multi-word pattern that starts with
				// it.
				ArrayList<PatternVo> tempList = treeMap.get(ps.getSearchf().getAna_word().split(" ")[0]);
				if(null==tempList)
				{
					tempList = new ArrayList<PatternVo>();
				}
				tempList.add(ps);
				treeMap.put(ps.getSearchf().getAna_word().split(" ")[0], tempList);
		}
		
		return treeMap;
	}
	/**
	 * Load dictionary
	 * @param systemKey
	 * @param lan
	 * @throws Exception
	 */
	public void loadDictionary(int systemKey, String lan) throws Exception{
		HashMap<String, ArrayList<PatternVo>> defaultMap = dao.loadDictionary(systemKey, lan, "");
		
		HashMap<String,ArrayList<PatternVo>> dicFirstMap = treeMap(defaultMap.get(PatternParser.RSN_SEARCH_WORD_TYPE_DIC));
		HashMap<String,ArrayList<PatternVo>> matFirstMap = treeMap(defaultMap.get(PatternParser.RSN_SEARCH_WORD_TYPE_MAT));
		
		ArrayList<String> keyList = new ArrayList<String>();
		if ((matFirstMap!=null)&&(matFirstMap.size()>0)){
			Set<String> set = matFirstMap.keySet();
			Iterator<String> iterator = set.iterator();
			
			while (iterator.hasNext()) {
				 String key = iterator.next();
				keyList.add(key);
			}
		}
		// All dictionary maps are keyed "systemKey_lan"; the adverb map is keyed by language only
		// and is overwritten on every load of that language.
		lanGuMap.put(systemKey+"_"+lan, defaultMap.get(PatternParser.RSN_SEARCH_PATTERN_TYPE_GOYU));
		lanDicMap.put(systemKey+"_"+lan, dicFirstMap);
		
		lanMatMap.put(systemKey+"_"+lan, matFirstMap);
		lanMatKeyMap.put(systemKey+"_"+lan, keyList);
		
		negAdverb.put(lan, dao.loadAdverb(lan));
	}
	
	
	
	/**
	 * Sentence replacing
	 * @param text : original text
	 * @param lan : language
	 * @param sourceType source type
	 * @return text
	 * @throws Exception
	 */
	public String notSentenceReplace(String text, String lan, String sourceType)  throws Exception {
		// Loaded once on first use and kept for every later call and instance, since the map is
		// static.
		if (notSentenceMap == null){
			notSentenceMap = dao.loadNotSentence();
		}
		ArrayList<AnaNotSentence> notSentenceList = notSentenceMap.get(lan);
		if(notSentenceList != null) {
			for(AnaNotSentence ansf : notSentenceList){
				for(String channel: ansf.getSourceList()){
					// Channel names are compared ignoring case; after one channel matches, the
					// rest are skipped so each sentence pattern is applied once.
					if(channel.toLowerCase().equals(sourceType.toLowerCase())){
					
						// n_sentence is used as a regular expression, not literal text.
						text = text.replaceAll(ansf.getN_sentence(), "");
						// Collapses runs of 1 to 80 spaces left by the removal into a single
						// space.
						text = text.replaceAll(" {1,80}", " ").trim();
						break;
					}
				}
			}
		}
		return text;
	}
	
	
	/**
	 * 숙어 추출
	 * @param text : original text
	 * @param systemKey
	 * @param lan : language
	 * @throws Exception
	 */
	public Map goyuReplace(String text, int systemKey, String lan)   throws Exception{
		Map resultMap = new HashMap();
		ArrayList<PatternVo> result = new ArrayList<PatternVo>();
		
		// A missing entry triggers a full dictionary load for this system and language; an empty
		// list does not, and matches nothing.
		ArrayList<PatternVo> guPatternList = lanGuMap.get(systemKey+"_"+lan);
		if(guPatternList == null){
			loadDictionary(systemKey, lan);

			guPatternList = lanGuMap.get(systemKey+"_"+lan);
		}
		if(guPatternList != null && guPatternList.size() > 0){
			for(PatternVo pv : guPatternList){
				// Matching ignores case, and a match lowercases the whole text, so every later
				// step sees lowercase text; the idiom is removed as literal text.
				int cnt = StringUtil.countMatches(text.toLowerCase(), pv.getSearchf().getAna_word().toLowerCase());
				if(cnt > 0){
					// The count is stored on the shared dictionary object, so it holds the value
					// from the latest call.
					pv.setCnt(cnt);
					result.add(pv);
					text = text.toLowerCase().replace(pv.getSearchf().getAna_word().toLowerCase(), "");
					text = text.replaceAll(" {1,80}", " ").trim();
				}
			}
		}
		resultMap.put("text", text);
		resultMap.put("pattern", result);
		return resultMap;
	}
	/**
	 * matching pattern by mat first type
	 * @param text
	 * @param wid
	 * @param systemKey
	 * @param lan
	 * @return
	 * @throws Exception
	 */
	 
	public ArrayList<PatternVo> matFirstPatternMatching(String text, ArrayList<AnaTextVo> wid, 
															int systemKey, String lan) throws Exception{
		ArrayList<PatternVo> result = new ArrayList<PatternVo>();
		
		HashMap<String, ArrayList<PatternVo>> patMap = lanMatMap.get(systemKey+"_"+lan);
		ArrayList<String> firstMatList = lanMatKeyMap.get(systemKey+"_"+lan);
		for(String key : firstMatList) {
			// A cheap whole-text check first; the per-word loop below runs only when the first
			// token of the key occurs somewhere.
			if(text.toLowerCase().indexOf(key.split(" ")[0].toLowerCase()) > -1){
				String[] arrWords = text.split(" ");
				for(int i=0; i< arrWords.length; i++){
					int searchKeyPos = arrWords[i].toLowerCase().indexOf(key.split(" ")[0].toLowerCase());
					if(searchKeyPos > -1){
						ArrayList<PatternVo> patList = patMap.get(key);
						
						int anaWordPosition = -1;// not exists
						//if exists position of matching word in result of dictionary load
						if(wid != null && wid.size()>0) {
							//current position
							anaWordPosition = searchAnaWordPosition(i, wid);
							//check left - right position
							if(anaWordPosition==-1 && (i-1) >= 0){
								anaWordPosition = searchAnaWordPosition(i-1, wid);
							} 
							if(anaWordPosition==-1 && (i+1) < wid.size()){
								anaWordPosition = searchAnaWordPosition(i+1, wid);
							} 
						}
						
						//matching
						result.addAll(patternMatching(patList, wid, anaWordPosition, i, lan,  arrWords, searchKeyPos));
					}
				}
			}
		}
		return result;
	}
	/**
	 * searching position of matching word in result of dictionary load
	 * @param textPosition
	 * @param wid
	 * @return
	 */
	public int searchAnaWordPosition(int textPosition, ArrayList<AnaTextVo> wid) {
		int anaWordPosition = -1;
		for(int z=0; z<wid.size(); z++) {
			AnaTextVo atv = wid.get(z);
			// Returns the first analysed word at that text index, or -1 when none has it.
			if(atv.getPosition()==textPosition) {
				anaWordPosition = z;
				break;
			}
		}
		return anaWordPosition;
	}
	/**
	 * matching pattern by dictionary first type
	 * @param wid
	 * @param atv
	 * @param anaWordPosition
	 * @param systemKey
	 * @param lan
	 * @param text
	 * @return
	 * @throws Exception
	 */
	public ArrayList<PatternVo> dicFirstPatternMatching(ArrayList<AnaTextVo> wid, AnaTextVo atv, int anaWordPosition,
			int systemKey, String lan, String text) throws Exception{
		ArrayList<PatternVo> result = new ArrayList<PatternVo>();
		HashMap<String, ArrayList<PatternVo>> patMap = lanDicMap.get(systemKey+"_"+lan);
		if(patMap != null){
			// Patterns are grouped by their first token, so the analysed word must equal that
			// token exactly, case included.
			ArrayList<PatternVo> patList = patMap.get(atv.getAna_word());
			if(patList != null){
				// searchKeyPos -1 tells matchingText no key word was found inside a text word.
				result = patternMatching(patList, wid, anaWordPosition, atv.getPosition(), lan, text.split(" "), -1);
			}
		}
		
		return result;
	}
	
	
	/**
	 * extract matching text
	 * @param arrText : list of text
	 * @param searchKeyPos : matching word position
	 * @param textPosition : position from wichi we need to search
	 * @param searchDirection : search direction (Front, Rear)
	 * @param search_range : search range
	 * @return HashMap key : txt -> search text
	 * 				   pos -> word index,start,end of each word separated by ':'
	 */
	public HashMap matchingText(String[] arrText, int searchKeyPos, int textPosition , String searchDirection, int search_range) {
		HashMap regMap = new HashMap();
		
		String text = "";
		String anaTextPosition = "";
		
		int num = textPosition;
		
		while(true)
        {
			////front
            if(RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(searchDirection.toLowerCase()))
            {
                //when exists key word (check length front of key word)
            	if (searchKeyPos > -1) {
            		
                     // The range is in characters: words are added until the collected text
                     // reaches search_range, or the index leaves arrText.
                     if (! ( text.length() < search_range && arrText.length > num && num >= 0))
                     {
                         break;
                     }
                    
                 }
                 else
                 {
                     if (!((searchKeyPos == -1 || (text.length() - searchKeyPos) < search_range) && arrText.length > num && num >= 0))
                     {
                         break;
                     }
                 }
            		
            
            	// Each entry is "index,start,end", entries joined by ':'; start and end are
            	// character offsets inside the collected text, e.g. "3,0,5:4,6,11" for "hello
            	// world" from words 3 and 4.
            	anaTextPosition = anaTextPosition + (anaTextPosition.length() > 0?":":"");
            	anaTextPosition = anaTextPosition + num ;
            	
            	text  = text + ((text.length() > 0)?" ":"");
            	anaTextPosition = anaTextPosition + "," + text.length() ;
            	text  = text + arrText[num];
            	anaTextPosition = anaTextPosition + "," + text.length() ;
            }
            else if (RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(searchDirection.toLowerCase())){
            	////rear
                //when existing key word (check length rear of key word) (num >= 0)
            	if (searchKeyPos > -1)
                {
                    if (!(text.length() < search_range && arrText.length > num && num >= 0))
                    {
                        break;
                    }
                }
                else
                {
                    // With no key word, searchKeyPos is only changed by the step below, so it is
                    // checked against the range instead of the text length.
                    if (!(searchKeyPos < search_range && arrText.length > num && num >= 0))
                    { 
                        break;
                    }
                }
  
                // In rear mode searchKeyPos accumulates the prepended text length; on the first
                // word it doubles itself instead, because text is still empty.
                searchKeyPos += text.length() > 0 ? arrText[num].length() + 1 : searchKeyPos;
                // Rear mode prepends, so offsets are not known while collecting; only word indexes
                // are stored here and offsets are rebuilt after the loop.
                anaTextPosition = (anaTextPosition.length() > 0 ? ":" : "") + anaTextPosition;
                anaTextPosition = num + anaTextPosition;
  
                text = (text.length() > 0 ? " " : "") + text;
                text = arrText[num] + text;
            }
            
            if(RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(searchDirection.toLowerCase())){
            	num++;
            }else if(RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(searchDirection.toLowerCase())){
            	num--;
            }
        }
		
		//convert to relative position
		if(RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(searchDirection.toLowerCase())){
			// Rebuilds "index,start,end" for rear text, e.g. "ab cde" gives "n1,0,2:n2,2,6"; every
			// start after the first includes the separating space.
			String[] arrText2 = text.split(" ");
			String[] arrPos2 = anaTextPosition.split(":"); 
			int textLength = 0;
			anaTextPosition = "";
			for(int i =0; i< arrText2.length; i++ ){
				anaTextPosition = anaTextPosition + (anaTextPosition.length() > 0 ? ":" : "");
				anaTextPosition = anaTextPosition + arrPos2[i];
				
				anaTextPosition = anaTextPosition + "," + textLength ;
				
				if(i == 0){
					textLength+=arrText2[i].length() ;
				}else{
					textLength+=arrText2[i].length() + 1 ;
				}
				anaTextPosition = anaTextPosition + "," + textLength ;
			}
		}
		
		regMap.put("txt", text);
		regMap.put("pos", anaTextPosition);
		//save start and end position of script to check exist (for part)
		regMap.put("startEndTextPosition", textPosition +","+num);
		return regMap;
	}
	
	/**
	 * matching pattern
	 * @param patList : pattern list
	 * @param wid : anaword list
	 * @param anaWordPosition : position of matching word in result of dictionary load
	 * @param textPosition : position of matching word in original text
	 * @param lan : language code : EN, jp..
	 * @param arrText
	 * @param searchKeyPos : matching position of key word (in word)
	 * @return
	 * @throws Exception
	 */
	public ArrayList<PatternVo> patternMatching(ArrayList<PatternVo> patList, ArrayList<AnaTextVo> wid, 
																				int anaWordPosition, int textPosition, 
																				String lan, String[] arrText, int searchKeyPos) throws Exception{
		ArrayList<PatternVo> tempResult = new ArrayList<PatternVo>();
		for(PatternVo pv : patList){
			
			//convert from original position to result of dictionary load position
			ArrayList<Integer> strEndPos_1 = searchWordListV2(wid, anaWordPosition, pv.getSearchf().getSearch_direction(), pv.getSearchf().getSearch_range());
			
			//if search direction is all, search text from current position 2 times:
			//First rear -> searchKeyPos
			//Second front -> num
			//So, have to recall matchingText function 2 times
			HashMap resMap = new HashMap();
			String searchText = "";
			String searchTxtPos = "";
			String startEndTextPosition = "";
			if(!RSN_PATTERN_DIRECTION_ALL.toLowerCase().equals(pv.getSearchf().getSearch_direction().toLowerCase())){
				//Get matching text
				resMap = matchingText(arrText, searchKeyPos, textPosition, pv.getSearchf().getSearch_direction(), pv.getSearchf().getSearch_range());
			}else{
				//first
				resMap =  matchingText(arrText, searchKeyPos, textPosition,RSN_PATTERN_DIRECTION_REAR, pv.getSearchf().getSearch_range());
				
				//second
				searchTxtPos = (String) resMap.get("pos");
				// The second pass starts at the leftmost word index reached by the rear pass
				// (first "index,start,end" entry) and walks front with double the range, so the
				// final text spans both sides of the key word.
				resMap =  matchingText(arrText, searchKeyPos, Integer.parseInt(searchTxtPos.split(":")[0].split(",")[0]),RSN_PATTERN_DIRECTION_FRONT, pv.getSearchf().getSearch_range() * 2);
			}
			
			ArrayList<Integer> arrTempPos = new ArrayList<Integer>();
			searchText = (String) resMap.get("txt");
			searchTxtPos = (String) resMap.get("pos");
			startEndTextPosition =  (String) resMap.get("startEndTextPosition");
		    
			//start type
			//end type
			String startType = "";
			String endType = "";
			
			//position of matching word searching result to use for master word searching 
			int tempPos = -1;
			int startPos = -1;
			int endPos = -1;
			
			//start word position to use for matching verb with third level (trend pattern)
			int wordStartPos = -1;
			//end word position to use for matching verb with third level (trend pattern)
			int wordEndPos = -1;
			//false when one of the pattern words was not found
			boolean allMatched = true;
			for(SearchPatternVo spv : pv.getSearchf().getWordList()){
				int position = -1;
				
				//when matching trend pattern (2, 3 levels)
				if(spv.getPattern_type() != null  && spv.getPattern_type().equals(PatternParser.RSN_SEARCH_PATTERN_TYPE_NEAR)){
					
					for(int j=0;j<spv.getWordList().size();j++){
						SearchPatternVo spv2 = spv.getWordList().get(j) ;
						
						//convert from original position to result of dictionary load position
						ArrayList<Integer> strEndPos_2 = searchWordListV2(wid, anaWordPosition, spv.getSearch_direction(), spv.getSearch_range());
						if(PatternParser.RSN_SEARCH_WORD_TYPE_DIC.toLowerCase().equals(spv2.getSearch_type().toLowerCase())){
							if(startPos == -1){
								startType = PatternParser.RSN_SEARCH_WORD_TYPE_DIC;
							}
							endType = PatternParser.RSN_SEARCH_WORD_TYPE_DIC;
							position = dicWordPosition(wid, strEndPos_2, spv2.getAna_word());
							tempPos = position;
						}else if(PatternParser.RSN_SEARCH_WORD_TYPE_MAT.toLowerCase().equals(spv2.getSearch_type().toLowerCase())){
							if(startPos == -1){
								startType = PatternParser.RSN_SEARCH_WORD_TYPE_MAT;
							}
							endType = PatternParser.RSN_SEARCH_WORD_TYPE_MAT;
							
							//matching word on master word
							arrTempPos = matchingWordPosition(searchText, spv2.getAna_word());
							
							position = arrTempPos.get(0);
						}
					}
					
				}else if(PatternParser.RSN_SEARCH_WORD_TYPE_DIC.toLowerCase().equals(pv.getSearchf().getFirst_search_type().toLowerCase())){//dictionary
					if(startPos == -1){
						startType = PatternParser.RSN_SEARCH_WORD_TYPE_DIC;
					}
					endType = PatternParser.RSN_SEARCH_WORD_TYPE_DIC;
					position = dicWordPosition(wid, strEndPos_1, spv.getAna_word());
					tempPos = position;
				}else if(PatternParser.RSN_SEARCH_WORD_TYPE_MAT.toLowerCase().equals(pv.getSearchf().getFirst_search_type().toLowerCase())){//mat
					if(startPos == -1){
						startType = PatternParser.RSN_SEARCH_WORD_TYPE_MAT;
					}
					endType = PatternParser.RSN_SEARCH_WORD_TYPE_MAT;
					
					//matching word on master word
					 arrTempPos = matchingWordPosition(searchText, spv.getAna_word());
					
					// matchingWordPosition always returns two values, with -1 for both when the
					// word is absent, so get(0) is safe.
					position = arrTempPos.get(0);
				}
				
				// One missing word rejects the whole pattern.
				if(position == -1 ){
					allMatched = false;
					break;
				}else{
					// first element
					if(startPos == -1 || startPos > tempPos){
						startPos = position;
					}
					
					
					// last element
					if (endPos == -1 || endPos < tempPos) {
						endPos = position;
					}
					
					
					if(arrTempPos != null && arrTempPos.size() > 0 &&  (wordStartPos == -1 || arrTempPos.get(0)  < wordStartPos)) {
						wordStartPos = arrTempPos.get(0);
					}
					
					if(arrTempPos != null && arrTempPos.size() > 0 &&  (wordEndPos == -1 || arrTempPos.get(1)  > wordEndPos)) {
						wordEndPos = arrTempPos.get(1);
					}
					
				}
			}
			if(!allMatched){
				continue;
			}
			
			//setting start, end position and add to result list
			PatternVo npv = new PatternVo(pv.getPat_seq(), pv.getWord_nm(),pv.getPattern_word(), pv.getP_pat_seq(), pv.getP_word_nm(), pv.getCodes(), pv.getPattern_type());
			
				//Check negative
			for(AnaCode cv : npv.getCodeList()){
				if(cv.getSentiment_yn().toLowerCase().equals("Y".toLowerCase())){
					//change start, end position based on word
					String[] arrAnaPos = searchTxtPos.split(":");
					
					if(startType.equals(PatternParser.RSN_SEARCH_WORD_TYPE_MAT)){
						for(String anaPos : arrAnaPos){
							// A mat word's character offset is mapped to the text word containing
							// it, then to that word's wid index.
							if(Integer.parseInt(anaPos.split(",")[1]) <= wordStartPos && Integer.parseInt(anaPos.split(",")[2]) >= wordStartPos){
								startPos = searchAnaWordPosition(Integer.parseInt(anaPos.split(",")[0]), wid);
								break;
							}
						}
					}else{
						for(String anaPos : arrAnaPos){
							// A dictionary word's wid index is mapped back to the character
							// offsets of its text word in the collected text.
							if(Integer.parseInt(anaPos.split(",")[0]) == wid.get(startPos).getPosition()){
								wordStartPos = Integer.parseInt(anaPos.split(",")[1]);
								break;
							}
						}
					}
					
					if(endType.equals(PatternParser.RSN_SEARCH_WORD_TYPE_MAT)){
						for(String anaPos : arrAnaPos){
							if(Integer.parseInt(anaPos.split(",")[1]) <= wordEndPos && Integer.parseInt(anaPos.split(",")[2]) >= wordEndPos){
								endPos = searchAnaWordPosition(Integer.parseInt(anaPos.split(",")[0]), wid);
								break;
							}
						}
					}else{
						for(String anaPos : arrAnaPos){
							if(Integer.parseInt(anaPos.split(",")[0]) == wid.get(endPos).getPosition()){
								wordEndPos = Integer.parseInt(anaPos.split(",")[2]);
								break;
							}
						}
					}
					
					
					// Sentiment adverbs are looked up by the code's current ic_code; this assumes
					// the language was loaded and an entry exists for it.
					ArrayList<AnaAdverbVo> resultAdverbList = negAdverb.get(lan).get(cv.getIc_code());
					if (resultAdverbList != null && resultAdverbList.size()> 0){
						
						for(AnaAdverbVo nav : resultAdverbList){
							//position
							int pos = 0;
				
							// Single-word adverbs are checked against analysed words in a word
							// window; phrase adverbs are checked as raw text in a character
							// window.
							if(!nav.getGu_yn().toLowerCase().equals("Y".toLowerCase())){//do not have composition phrase or pair mode
								//convert to relative position of result of dictionary load
								if(RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(nav.getPat_position().toLowerCase())){
									// Front adverbs are searched from the last matched word, rear
									// adverbs from the first.
									pos = endPos;
								}else{
									pos = startPos;
								}
								ArrayList<Integer> strEndPos = searchWordListV2(wid, pos, nav.getPat_position().toLowerCase(), nav.getGram());
								String[] negWords = nav.getPattern_word().split(" ");
								boolean adverbMatched = true;
								for(String negWord : negWords){
									// format of word need in upper case => can compare to word i dictionary
									if(!negWord.equals("*") && dicWordPosition(wid, strEndPos, negWord) == -1){
										adverbMatched = false;
										break;
									}
								}
								if(!adverbMatched){
									continue;
								}
							}else{//Composition phrase or pair mode
								String trendSearchTxt = "";
								
								String tempText = searchText;
								//add more text
								if(RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(nav.getPat_position().toLowerCase())){
									pos = wordEndPos + nav.getGram();
									//get more text end position
									if(pos > tempText.length()){
										// Adds words after the collected text until the window end
										// fits, e.g. wordEndPos 10 and gram 5 need 15 characters.
										for(int num = Integer.parseInt(startEndTextPosition.split(",")[1]);num < arrText.length;num++){
											tempText = tempText + " " + arrText[num];
											
											if(pos <= tempText.length()){
												break;
											}
										}
									}
									//get value from gram to gram (the window ends at the end of the text)
									trendSearchTxt = tempText.substring(wordEndPos, Math.min(pos, tempText.length()));
								}else{
									pos = wordStartPos - nav.getGram();
									//get more text start position
									int tempLength = 0;
									if(pos < 0){
										// Prepends earlier words until the gram fits and keeps their
										// added length in tempLength, so wordStartPos is moved into
										// the longer text; the window starts at the text start at most.
										for(int num = Integer.parseInt(startEndTextPosition.split(",")[0]);num>=0;num--){
											tempLength += arrText[num].length() + 1;
											tempText = arrText[num] +" "+tempText;
											if(wordStartPos + tempLength >= nav.getGram()){
												break;
											}
										}
										pos = Math.max(0, wordStartPos + tempLength - nav.getGram());
									}
									//get value from gram to gram
									trendSearchTxt = tempText.substring(pos, wordStartPos + tempLength);
								}
								
								if(trendSearchTxt.toLowerCase().indexOf(nav.getPattern_word().toLowerCase()) == -1){
									continue;
								}
							}
							//change negative -> positive or opposite
							if(cv.getIc_code() == 1){
								cv.setIc_code(2);
							}else if(cv.getIc_code() == 2){
								cv.setIc_code(1);
							}
							
							
							if(RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(nav.getPat_position().toLowerCase())){
								// The adverb name is added after the trend word for front position
								// and before it for rear position.
								npv.setTrendWord_nm(npv.getTrendWord_nm() + " " + nav.getWord_nm());
							}else if(RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(nav.getPat_position().toLowerCase())){
								npv.setTrendWord_nm(nav.getWord_nm() + " " + npv.getTrendWord_nm());
							}
							break;
						}
					}
				}
			}
			tempResult.add(npv);
		}
		
		ArrayList<PatternVo> result = new ArrayList<PatternVo>(); 
		if(tempResult != null && tempResult.size() > 0) {
			// Removes a result when another result with a different parent sequence has a word
			// containing this result's parent word.
			for(PatternVo p1 : tempResult) {
				boolean found = false;
				for(PatternVo p2 : tempResult) {
					if(p1.getP_pat_seq()==p2.getP_pat_seq()) continue; // same pattern sequence => ignore
					if(p2.getWord_nm().indexOf(p1.getP_word_nm()) > -1) {
						found = true;
						break; // found => skip
					}
				}
				if(!found) {
					result.add(p1); // add to result in case not found in p2
				}
			}
		}
		return result;
	}
	
	public int dicWordPosition(ArrayList<AnaTextVo> wid, ArrayList<Integer>  strEndPos, String ana_word){
		int position = -1;
		// Scans the half-open range [start, end) and returns the first exact, case-sensitive
		// match, or -1.
		for (int i = strEndPos.get(0); i < strEndPos.get(1); i++) {
			AnaTextVo swf = wid.get(i);
			if (swf.getAna_word().equals(ana_word)) {
				position = i;
				break;
			}
		}
		return position;
	}
	
	/**
	 * matching key word on all text from script
	 * 				in case : master (1 character) => possibility to search wrongly => need to search on text
	 * @param searchText : all text
	 * @param ana_word : word to matching
	 * @return
	 * 
	 */
	public ArrayList<Integer> matchingWordPosition(String searchText, String ana_word){
		ArrayList<Integer> arrPos = new ArrayList<Integer>();
		int position = -1;
		
		//check existing of matching word
		if(searchText.toLowerCase().indexOf(ana_word.toLowerCase()) > -1){
			position = searchText.toLowerCase().indexOf(ana_word.toLowerCase());
			arrPos.add(position);
			arrPos.add(position + ana_word.length());
		}else{
			arrPos.add(position);
			arrPos.add(position);
		}
		return arrPos;
	}
		
	
	/**
	 * get start, end position ->  input any of All, F, R type, check all position and check again if > max_size or < 0
	 * @param wordPosition -> position of work
	 * @param searchDirection -> search direction (All, Front, Rear)
	 * @param maxSize max size of pattern array
	 * @param Search_range -> search range (character)
	 * @return
	 */
	public ArrayList<Integer> searchWordList(int wordPosition, String searchDirection, int maxSize ,int Search_range ) {

		//start, end position
		ArrayList<Integer> startEnd = new ArrayList<Integer>();

		//set start end -> check all types
		int start = 0;
		int end = 0;
		if (RSN_PATTERN_DIRECTION_ALL.toLowerCase().equals(searchDirection.toLowerCase())) {
			start = wordPosition - Search_range;
			end = wordPosition + Search_range +1;
		} else if (RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(searchDirection.toLowerCase())) {
			start = wordPosition;
			end = wordPosition + Search_range +1;
		} else if (RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(searchDirection.toLowerCase())) {
			start = wordPosition - Search_range;
			end = wordPosition +1;
		}
		
		
		// check start
		start = start > maxSize ? (maxSize-Search_range) : start;

		// check start
		start = start < 0 ? 0 : start;

		// check end
		end = end > maxSize ? maxSize : end;

		
		startEnd.add(start);
		startEnd.add(end);
		return startEnd;
	}
	
	/**
	 * move from wordPosition in the search direction until the summed word length reaches Search_range
	 * @param wid -> anaword list
	 * @param wordPosition -> position of work
	 * @param searchDirection -> search direction (Front, Rear)
	 * @param Search_range -> search range (word length)
	 * @return reached position
	 */
	public int wordPosition(ArrayList<AnaTextVo> wid,int wordPosition, String searchDirection ,int Search_range ) {

		//search position
		int pos = 0;
		
		int wordSize = 0;
		int num = wordPosition;
		// Stops once summed word lengths reach the range, or at the list edge; the result can be
		// one past either end, -1 or wid.size().
		while(wordSize < Search_range && wid.size() > num && num >= 0){
			// Lengths are added without spaces, e.g. words of 3 and 4 letters reach a range of 7
			// after two steps.
			wordSize+=wid.get(num).getAna_word().length();
			
			if (RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(searchDirection.toLowerCase())) {
				num++;
			}else if (RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(searchDirection.toLowerCase())) {
				num--;
			}
		}
		pos = num;
		
		return pos;
	}
	
	/**
	 * convert start, end position from original script to result of dictionary load
	 * @param wid -> anaword list
	 * @param wordPosition -> position of work
	 * @param searchDirection -> search direction (All, Front, Rear)
	 * @param Search_range -> search range
	 * @return
	 */
	public ArrayList<Integer> searchWordListV2(ArrayList<AnaTextVo> wid, int wordPosition, 
																		String searchDirection ,int Search_range ) {

		//start, end position
		ArrayList<Integer> startEnd = new ArrayList<Integer>();

		//set start end -> check all types
		int start = 0;
		int end = 0;
		
		if(wordPosition > -1) {
			if (RSN_PATTERN_DIRECTION_ALL.toLowerCase().equals(searchDirection.toLowerCase())) {
				start = wordPosition(wid, wordPosition, RSN_PATTERN_DIRECTION_REAR, Search_range);
				end = wordPosition(wid, wordPosition, RSN_PATTERN_DIRECTION_FRONT, Search_range)+1;
			} else if (RSN_PATTERN_DIRECTION_FRONT.toLowerCase().equals(searchDirection.toLowerCase())) {
				start = wordPosition;
				// +1 makes end exclusive; going past wid.size() is clamped below.
				end = wordPosition(wid, wordPosition, searchDirection, Search_range)+1;
			} else if (RSN_PATTERN_DIRECTION_REAR.toLowerCase().equals(searchDirection.toLowerCase())) {
				start = wordPosition(wid, wordPosition, searchDirection, Search_range);
				end = wordPosition+1;
			}
		}
		
		
		// check start
		start = start < 0 ? 0 : start;

		// check end
		end = end > wid.size() ? wid.size() : end;

		
		startEnd.add(start);
		startEnd.add(end);
		return startEnd;
	}

 
}
