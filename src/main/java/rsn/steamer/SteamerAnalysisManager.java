/*
 * Splits text on spaces and pairs each word with its Snowball stem for English or Spanish, leaving
 * stop words unstemmed. steamerAnalysis checks the language, then has loadStopWord build and cache
 * that language's stop word map and create its stemmer on first use. It then sends every non-stop
 * word through stemWord. The stemmers are instance fields reused for every word, and each result
 * records the word, its stem and its index in the split array.
 */
package rsn.steamer;

import java.util.ArrayList;
import java.util.HashMap;

import org.tartarus.snowball.ext.porterStemmer;
import org.tartarus.snowball.ext.spanishStemmer;

public class SteamerAnalysisManager {

	// english stop word 불용어
	private static String[] STOP_WORDS_ENG = new String[] {
		"a", "an", "are", "as", "at", "be", "by","i","me","my", 
		"is", "it", "the", "that", "their", "then", "there", "these", 
		"they", "them", "this", "was","will","with"
	};
	// spanish stop word 불용어
	private static String[] STOP_WORDS_SPA = new String[] {
		"a", "an", "are", "as", "at", "be", "by","i","me","my", 
		"is", "it", "the", "that", "their", "then", "there", "these", 
		"they", "them", "this", "was","will","with"
	};
	
	private String[] STEAMER_LANS = new String[] {"ENG","SPA"};
	
	private HashMap<String, HashMap<String, String>> stopMap = null;
	
	private porterStemmer eng_stemmer = null;
	private spanishStemmer spa_stemmer = null;
	
	private String ENG_CODE = "ENG";
	private String SPA_CODE = "SPA";
	

	/**
	 * Each instance keeps its own stop word cache, filled together with its own stemmers.
	 */
	public SteamerAnalysisManager() {
		stopMap = new HashMap<String, HashMap<String,String>>();
	};
	
	/**
	 * Unknown codes return null, since nothing is stored for them; for example "eng" misses under
	 * "ENG" once, then builds and stores the English map and stemmer, and later calls hit the
	 * cache.
	 */
	public HashMap<String, String> loadStopWord(String lan){
		// stop word maps are cached under the upper case language codes
		HashMap<String, String> lanStopWord = stopMap.get(lan.toUpperCase());		
		if(lanStopWord == null){
			// The stemmer is created only when the map is first filled, so stemWord relies on
			// loadStopWord having run for that language on this instance.
			if(lan.toLowerCase().equals(ENG_CODE.toLowerCase())){
				eng_stemmer = new porterStemmer();
				stopMap.put(ENG_CODE, putStopWord(STOP_WORDS_ENG));
			}else if(lan.toLowerCase().equals(SPA_CODE.toLowerCase())){
				spa_stemmer = new spanishStemmer();
				stopMap.put(SPA_CODE, putStopWord(STOP_WORDS_SPA));
			}
			lanStopWord = stopMap.get(lan.toUpperCase());
		}
		return lanStopWord;
	}

	/**
	 * Maps every word to itself so membership is tested by get returning non-null; duplicate words
	 * collapse into one entry.
	 */
	public HashMap<String, String> putStopWord(String[] stopWords){
		HashMap<String, String> lanStopWord = new HashMap<String, String>();
		for(String stopWord : stopWords)
			lanStopWord.put(stopWord, stopWord);
		return lanStopWord;
	}
	
	/**
	 * Case-insensitive match against the supported codes; a null code throws NullPointerException.
	 */
	public boolean stemerLanChecker(String lan){
		boolean checker = false;
		for(String steamerLan : STEAMER_LANS){			
			if(lan.toLowerCase().equals(steamerLan.toLowerCase()))
				checker = true;
		}
		return checker;
	}
		
	
	public ArrayList<SteamerlyzerVo> steamerAnalysis(String lan , String text) throws Exception{
		ArrayList<SteamerlyzerVo> wordList = new ArrayList<SteamerlyzerVo>();
		if(!stemerLanChecker(lan) || text == null)
			throw new Exception("No Analysis Language !!!!!!!! ");
		// Collapses runs of up to 80 spaces into one so split yields no empty words between them;
		// a leading space still gives an empty first word.
		text = text.replaceAll(" {1,80}"," ");		
		String[] arrWords = text.split(" ");		
		// The stop word test is case-sensitive, so "The" is stemmed while "the" is kept as is.
		HashMap<String, String> stopMap = loadStopWord(lan);
		for(int i = 0 ; i < arrWords.length ; i++){
			String word = arrWords[i];
			if(stopMap.get(word) == null)
				wordList.add(stemWord(lan,word,i));
			else
				wordList.add(new SteamerlyzerVo(word,word,i));
		}
		return wordList;
	}
	
	/**
	 * Uses the stemmer that loadStopWord created for this language; when stem() returns false the
	 * stem is left empty.
	 */
	private SteamerlyzerVo stemWord(String lan ,String word ,int position){	
		if(lan.toLowerCase().equals(ENG_CODE.toLowerCase())){
			eng_stemmer.setCurrent(word);
		    if (eng_stemmer.stem()){
		    	return new SteamerlyzerVo(word,eng_stemmer.getCurrent(),position);
		    }			
		}else if(lan.toLowerCase().equals(SPA_CODE.toLowerCase())){
			spa_stemmer.setCurrent(word);
		    if (spa_stemmer.stem()){
		    	return new SteamerlyzerVo(word,spa_stemmer.getCurrent(),position);
		    }
		}
		return new SteamerlyzerVo(word,"",position);
	}
	
	public static void main(String[] args) {
		SteamerAnalysisManager manager = new SteamerAnalysisManager();
		try {
			ArrayList<SteamerlyzerVo> wordList = manager.steamerAnalysis("SPA", "year");
			for(SteamerlyzerVo f : wordList)
				System.out.println(f.getOrgWord()+" : "+f.getSteamWord()+" : "+f.getPosition());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
