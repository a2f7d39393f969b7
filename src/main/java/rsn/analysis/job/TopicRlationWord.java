/*
 * Extracts noun 1-grams, and 2-grams made of adjacent distinct nouns, from a text, using
 * KoreanAnalysisManager and a list of suffixes to strip. getRelationWord and getRelationWord2 run
 * the same steps and differ only in their character filter: getRelationWord2 keeps Hangul, 'x' and
 * whitespace, while getRelationWord also keeps ASCII letters and digits. Each one cleans the text,
 * removes the not-sentences, splits on spaces and sends each token of 2 to 10 characters through
 * the analyser. It keeps the analyser's nouns when they are confident, and otherwise cuts a
 * trailing particle found by splitWordchecker and adds the stem through nowAnaWordAdd. The
 * not-sentences are loaded from AnalysisDao on the first call only and cached in notSentence, so
 * the system_key of that first call applies to every later call.
 */
package rsn.analysis.job;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

import risk.analysis.KoreanAnalysisManager;
import risk.analysis.ResultWord;

import rsn.analysis.dao.AnalysisDao;
import rsn.analysis.vo.AnaNotSentence;
import rsn.analysis.vo.TopicRlationWordVo;

public class TopicRlationWord {

	protected Logger log = Logger.getLogger("pattern_log");
	
	private	AnalysisDao	 		    	dao;
	private	KoreanAnalysisManager		kam;

	/**
	 * Suffixes of 1, 2 and 3 characters. The constructor copies each list into a map keyed by the
	 * suffix itself, and splitWordchecker uses each map as a lookup set.
	 */
	private String []replaceWords1 		= {"은","는","이","가","서","의","를","을","고","에","서","써","와","과","랑","도","등"};
	private String []replaceWords2 		= {"뿐만", "조차","하고","이며","이여","만큼","같이","처럼","라고","한테","에는","에게","마저","이고","는데","으로","부터","까지","께서","에서","이랑","토록","등등","이서","이라", "라면"};
	private String []replaceWords3 		= {"등등등"};
	
	private HashMap<String,String> replaceWordMap1 = new HashMap<String,String>();
	private HashMap<String,String> replaceWordMap2 = new HashMap<String,String>();
	private HashMap<String,String> replaceWordMap3 = new HashMap<String,String>();
	/**
	 * Filled lazily by whichever getRelationWord method runs first, then reused whatever
	 * system_key later calls pass.
	 */
	private ArrayList< AnaNotSentence > notSentence = null;
	
	
	public TopicRlationWord() throws Exception{
	
		dao = new AnalysisDao();	
		kam = new KoreanAnalysisManager();	    
		
		for(String word : replaceWords1){
			replaceWordMap1.put(word, word);
		}
		
		for(String word : replaceWords2){
			replaceWordMap2.put(word, word);
		}
		
		for(String word : replaceWords3){
			replaceWordMap3.put(word, word);
		}
	}
	
	/**
	 * 텍스트별 상관 단어 구하기 : 명사 1,2 gram을 구한다. 
	 * @param text
	 * @param system_key
	 * @return   key : one(1gram), two(2gram) , value : 단어 리스트 
	 * @throws Exception
	 */
	public HashMap<String,ArrayList<String>> getRelationWord2( String text,int system_key   ) throws Exception {
		
		//금지 문장 셋팅
		if(notSentence == null){
			notSentence = dao.loadAnaRelationNotSentence(system_key,"KOR");
		}
		
		//결과 
		HashMap<String,ArrayList<String>> resultMap = new  HashMap<String,ArrayList<String>>();	
		ArrayList<String>		oneGram    = new ArrayList<String>(); //one gram
		ArrayList<String>	 	twoGram    = new ArrayList<String>(); //two gram
		// Every character outside this class becomes a space before the text is split.
		String match = "[^가-힣x\\s]";
		
		try{
			ArrayList<TopicRlationWordVo> resultList = new ArrayList<TopicRlationWordVo>();
			text  = text.replaceAll(match," ");
			// Collapses runs of 1 to 80 spaces into one. Longer runs leave empty tokens, which the
			// length check below skips.
			text  = text.replaceAll(" {1,80}"," ");
			
			for(AnaNotSentence ansf : notSentence){
				// Lowercasing happens only inside this loop, so it is skipped when no
				// not-sentences exist. Each not-sentence is used as a regular expression, so regex
				// metacharacters in it have their special meaning.
				text = text.toLowerCase().replaceAll(ansf.getN_sentence().toLowerCase()," ");
			}		
			
			String[] arrWords =text.split(" ");
			
			for(String word : arrWords){
					
				if(word !=null && word.length() > 1 && word.length() <= 10 ){
					
					//정상 조사 분석 
					HashMap<String, ArrayList<ResultWord>> krAnlRstmap= kam.doAnalysis(word,true );
					
					//다른조사가 붙는지 체크 
					boolean   notAnaWord  = false;
					// A missing "0" result becomes an empty list. That goes to the multi-result
					// branch with all counts at 0, so nothing is added there, and the "1" result
					// alone decides whether suffix stripping runs.
					ArrayList<ResultWord>  widList = krAnlRstmap.getOrDefault("0", new ArrayList<ResultWord>());
					
					
					
					ArrayList<TopicRlationWordVo> tempList = new ArrayList<TopicRlationWordVo>();
					
					// With zero or several results, vcnt counts non-nouns, and ncnt and words
					// collect the nouns scoring 100. If every result is a noun but not all score
					// 100, the word is flagged for suffix stripping. Otherwise the joined nouns
					// are kept only if they are at least one character shorter than the token or
					// longer: for a 4-character token, 3 characters of nouns are kept and 2 are
					// dropped.
					if(widList.size() != 1){
						String words = "";	

						int vcnt =0;
						int ncnt =0;
						
						for(ResultWord wid : widList){
							if(!String.valueOf(wid.getPos()).equals("N")){
								vcnt++;
							}
							if(wid.getScore() == 100){
								if(String.valueOf(wid.getPos()).equals("N")){
									words+=wid.getWord();					
									ncnt++;
								}
							}
						}
						
						if(widList.size() != ncnt && vcnt == 0){
							notAnaWord = true;
							tempList.clear();							
						}else{
							 if(words !=null && words.length() > 0 && (word.length()-1) <= words.length() ) {
						    	tempList.add(new TopicRlationWordVo(words,"N",true));
							}
						}											
						
					}else{
						 // A single result is kept only as a noun scoring 100. A noun below 100 is
						 // flagged for suffix stripping, and a non-noun is dropped whatever its
						 // score.
						 ResultWord wid= widList.get(0);
						 if(wid.getScore() == 100){
							 if(String.valueOf(wid.getPos()).equals("N")){
								 tempList.add(new TopicRlationWordVo(wid.getWord(),  String.valueOf(wid.getPos()),true));
							 }else{//N 아닌경우 
								 tempList.clear();
							 }
						}	else{//점수가 100이 아닌경우
							tempList.clear();
							if(String.valueOf(wid.getPos()).equals("N")){
								notAnaWord = true;
							}
						}			
					}	

					//조사를 잘라내고 남은 부분을 명사로 추가
					if(notAnaWord  || ( krAnlRstmap.get("1") != null && krAnlRstmap.get("1").size() > 0) ){
						// Runs when the word is flagged or the analyser returned a non-empty "1"
						// list. The longest suffix is tried first, so a word ending in 등등등 is cut
						// by 3 characters, not by the 1-character 등. With no matching suffix, or
						// on an exception, the whole token is added as a noun.
						try {
							if (splitWordchecker(replaceWordMap3,word,3) ){ //replaceWordMap3
								nowAnaWordAdd(word,3,tempList,resultList);	
							}else if(splitWordchecker(replaceWordMap2,word,2) ){ //replaceWordMap2
								nowAnaWordAdd(word,2,tempList,resultList);							
							}else if(splitWordchecker(replaceWordMap1,word,1) ){ //replaceWordMap1
								nowAnaWordAdd(word,1,tempList,resultList);							
							}else{
								resultList.add(new TopicRlationWordVo(word,"N",false));
							}							
						}catch (Exception e) {
							e.printStackTrace();
							resultList.add(new TopicRlationWordVo(word,"N",false));
						}						
					}else{//분석 결과를 그대로 추가 
						 // When no stripping is needed, the confident nouns collected in tempList
						 // go to resultList in token order.
						 if(tempList != null && tempList.size() > 0){
							 resultList.addAll(tempList);
						 }
					}
				}
			}				
			
			//리스트를 돌면서 조합 
			for(int i = 0; i < resultList.size() ; i++ ){
				// Entries longer than one character with pos N or V become 1-grams. A 2-gram is
				// formed only when both this entry and the next are nouns longer than one
				// character and their words differ, joined by a single space.
				TopicRlationWordVo f=resultList.get(i);				
				if(f.getWord().length() > 1  && (f.getPos().equals("N") || f.getPos().equals("V") )){
					oneGram.add(f.getWord());					

					//two 
					if(i+1 < resultList.size() && f.getPos().equals("N") ){ //현재 		
						TopicRlationWordVo f2 = resultList.get(i+1); //다음 단어가 있는경우 				
						if(f2.getWord().length() > 1 && f2.getPos().equals("N")  && !f2.getWord().equals(f.getWord())  ){
							twoGram.add(f.getWord() + " "+ f2.getWord()); 
						}					
					}
				}
			}			
			
		}catch (Exception e ) {
			// Any failure is logged and the gram lists built so far are still returned, so the
			// caller never sees this exception.
			e.printStackTrace();
			log.error(e);
		}
		resultMap.put("one", oneGram);
		resultMap.put("two", twoGram);
		return resultMap;
	}
	
	
	
	
	/**
	 *  명사 1,2 gram을 구한다. (영문, 숫자 포함)
	 * @param text
	 * @param system_key
	 * @return   key : one(1gram), two(2gram) , value : 단어 리스트 
	 * @throws Exception
	 */
	public HashMap<String,ArrayList<String>> getRelationWord( String text,int system_key   ) throws Exception {
		
		//금지 문장 셋팅
		if(notSentence == null){
			notSentence = dao.loadAnaRelationNotSentence(system_key,"KOR");
		}
		
		//결과 
		HashMap<String,ArrayList<String>> resultMap = new  HashMap<String,ArrayList<String>>();	
		ArrayList<String>		oneGram    = new ArrayList<String>(); //one gram
		ArrayList<String>	 	twoGram    = new ArrayList<String>(); //two gram
		String match = "[^가-힣xfea-zA-Z0-9\\s]";
		
		try{
			ArrayList<TopicRlationWordVo> resultList = new ArrayList<TopicRlationWordVo>();
			text  = text.replaceAll(match," ");
			text  = text.replaceAll(" {1,80}"," ");
			
			for(AnaNotSentence ansf : notSentence){
				text = text.toLowerCase().replaceAll(ansf.getN_sentence().toLowerCase()," ");
			}		
			
			String[] arrWords =text.split(" ");
			
			for(String word : arrWords){
					
				if(word !=null && word.length() > 1 && word.length() <= 10 ){
					
					//정상 조사 분석 
					HashMap<String, ArrayList<ResultWord>> krAnlRstmap= kam.doAnalysis(word,true );
					
					//다른조사가 붙는지 체크 
					boolean   notAnaWord  = false;
					ArrayList<ResultWord>  widList = krAnlRstmap.getOrDefault("0", new ArrayList<ResultWord>());
					
					
					
					ArrayList<TopicRlationWordVo> tempList = new ArrayList<TopicRlationWordVo>();
					
					if(widList.size() != 1){
						String words = "";	

						int vcnt =0;
						int ncnt =0;
						
						for(ResultWord wid : widList){
							if(!String.valueOf(wid.getPos()).equals("N")){
								vcnt++;
							}
							if(wid.getScore() == 100){
								if(String.valueOf(wid.getPos()).equals("N")){
									words+=wid.getWord();					
									ncnt++;
								}
							}
						}
						
						if(widList.size() != ncnt && vcnt == 0){
							notAnaWord = true;
							tempList.clear();							
						}else{
							 if(words !=null && words.length() > 0 && (word.length()-1) <= words.length() ) {
						    	tempList.add(new TopicRlationWordVo(words,"N",true));
							}
						}											
						
					}else{
						 ResultWord wid= widList.get(0);
						 if(wid.getScore() == 100){
							 if(String.valueOf(wid.getPos()).equals("N")){
								 tempList.add(new TopicRlationWordVo(wid.getWord(),  String.valueOf(wid.getPos()),true));
							 }else{//N 아닌경우 
								 tempList.clear();
							 }
						}	else{//점수가 100이 아닌경우
							tempList.clear();
							if(String.valueOf(wid.getPos()).equals("N")){
								notAnaWord = true;
							}
						}			
					}	

					//조사를 잘라내고 남은 부분을 명사로 추가
					if(notAnaWord  || ( krAnlRstmap.get("1") != null && krAnlRstmap.get("1").size() > 0) ){
						try {
							if (splitWordchecker(replaceWordMap3,word,3) ){ //replaceWordMap3
								nowAnaWordAdd(word,3,tempList,resultList);	
							}else if(splitWordchecker(replaceWordMap2,word,2) ){ //replaceWordMap2
								nowAnaWordAdd(word,2,tempList,resultList);							
							}else if(splitWordchecker(replaceWordMap1,word,1) ){ //replaceWordMap1
								nowAnaWordAdd(word,1,tempList,resultList);							
							}else{
								resultList.add(new TopicRlationWordVo(word,"N",false));
							}							
						}catch (Exception e) {
							e.printStackTrace();
							resultList.add(new TopicRlationWordVo(word,"N",false));
						}						
					}else{//분석 결과를 그대로 추가 
						 if(tempList != null && tempList.size() > 0){
							 resultList.addAll(tempList);
						 }
					}
				}
			}				
			
			//리스트를 돌면서 조합 
			for(int i = 0; i < resultList.size() ; i++ ){
				TopicRlationWordVo f=resultList.get(i);				
				if(f.getWord().length() > 1  && (f.getPos().equals("N") || f.getPos().equals("V") )){
					oneGram.add(f.getWord());					

					//two 
					if(i+1 < resultList.size() && f.getPos().equals("N") ){ //현재 		
						TopicRlationWordVo f2 = resultList.get(i+1); //다음 단어가 있는경우 				
						if(f2.getWord().length() > 1 && f2.getPos().equals("N")  && !f2.getWord().equals(f.getWord())  ){
							twoGram.add(f.getWord() + " "+ f2.getWord()); 
						}					
					}
				}
			}			
			
		}catch (Exception e ) {
			e.printStackTrace();
			log.error(e);
		}
		resultMap.put("one", oneGram);
		resultMap.put("two", twoGram);
		return resultMap;
	}
	
	
	
	
	
	public boolean splitWordchecker(HashMap<String,String> map ,String word, int splitLen){
		boolean checker = false;
		// True only when the word is longer than the suffix length and its last splitLen
		// characters are a key of the map. A 3-character word checked against the 3-character
		// suffix map is therefore always false.
		if(word.length() > splitLen){
			if(map.get(word.substring(word.length()-splitLen, word.length())) != null){
				checker = true;
			}
		}
		return checker;
	}
	
	
	public void nowAnaWordAdd(String word, int subStrlen,ArrayList<TopicRlationWordVo> tempList,ArrayList<TopicRlationWordVo> resultList){
	
		// Adds the stem only when the analyser's nouns in tempList, joined together, are shorter
		// than the token. With an empty tempList the stem is always added, and the tempList
		// entries themselves are not added on this path.
		String tempWord = "";
		for(TopicRlationWordVo trf : tempList){
			tempWord+=trf.getWord();
		}		
		if(tempWord.length() < word.length() ){			
			resultList.add(new TopicRlationWordVo(word.substring(0, word.length()-subStrlen),"N",false));	
		}
	}
	
	
	
	
	
	/**
	 * Runs getRelationWord on one sample token with system key 1 and prints the 1-grams.
	 */
	public static void main(String[] args) throws Exception {  
			String text   = "주말이면";
			TopicRlationWord relationWord = new TopicRlationWord();
			
			HashMap<String, ArrayList<String>> gramMap = relationWord.getRelationWord(text,1);
			
			for(String word : gramMap.get("one")){
				System.out.println(word);
			}
			
	}
	
}
