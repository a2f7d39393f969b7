/*
 * Detects the language of text with the langdetect library and keeps a table for turning one code
 * string into another. The constructors load profiles into DetectorFactory's static state, and
 * detection needs them loaded first; the two-argument constructor also fills the static
 * arrLangList from a file. LanguageDetecting returns the detected code or, on a
 * LangDetectException, the table's lang_3 for the given lang_2.
 */
package rsn.langdetect;

import com.cybozu.labs.langdetect.Detector;
import com.cybozu.labs.langdetect.DetectorFactory;
import com.cybozu.labs.langdetect.LangDetectException;
import com.cybozu.labs.langdetect.Language;

import java.util.ArrayList;
import java.util.List;

import rsn.analysis.util.FileUtil;

public class LanguageDetecting{
	
	/**
	 * Static, so the table is shared by every instance; each loadAllLang call appends, and loading
	 * twice duplicates rows, which changeLanguage tolerates by stopping at the first match.
	 */
	static ArrayList<LangVo> arrLangList = new ArrayList<LangVo>();
	
	/**
	 * Never loads the table, so the fallback returns empty string unless another instance filled
	 * arrLangList. The profiles live statically in DetectorFactory, and langdetect throws a
	 * LangDetectException if they are loaded a second time in one JVM.
	 */
	public LanguageDetecting() throws LangDetectException{
		DetectorFactory.loadProfile("profiles");
	}
	
	public LanguageDetecting(String path, String allLangPath) throws LangDetectException{
		DetectorFactory.loadProfile(path);
		loadAllLang(allLangPath);
	}
	
	public void loadAllLang(String allLangPath){
		try{
			List<String> arrLang = FileUtil.readLines(allLangPath, "UTF-8");
			for(String str : arrLang){
				// each line: seq,lang_3,lang_2
				String [] splitLang = str.split(",");
				// Example: the line "3,abc,xy" becomes LangVo(3, "abc", "xy"). Fields are not
				// trimmed, and a line with fewer than three fields or a non-numeric seq throws;
				// the outer catch prints it and loading stops there, keeping rows already added.
				arrLangList.add(new LangVo(Integer.parseInt(splitLang[0]), splitLang[1], splitLang[2]));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Scans linearly with an exact, case-sensitive match and returns the first match's lang_3, or
	 * empty string when nothing matches, including for null, since equals(null) is false.
	 */
	public String changeLanguage(String lang_2){
		String lang = "";
		for(LangVo l : arrLangList){
			if(l.getLang_2().equals(lang_2)){
				lang = l.getLang_3();
				break;
			}
		}
		return lang;
	}
	
	public String LanguageDetecting(String text, String lang_2) throws Exception {
		String detectLang = "";
		try {
		    // A new Detector per call keeps appended text from carrying over between calls; create
		    // throws if no profiles are loaded, which also leads to the fallback.
		    Detector detector = DetectorFactory.create();
		    detector.append(text);
		    // Text with no usable features makes detect throw, so it too falls back. On success
		    // the result is the library's code; on fallback it is the table's lang_3, which can be
		    // in a different format.
		    detectLang = detector.detect();
		    detector.getProbabilities();
		} catch (LangDetectException e) {
			// fall back to the language mapped from the given code
			detectLang = changeLanguage(lang_2);
		}
		return detectLang;
	}
	
	public ArrayList<Language> LanguageDetecting1(String text, String lang_2) throws Exception {
		try { 
		    Detector detector = DetectorFactory.create();
		    detector.append(text);
		    return detector.getProbabilities();
		} catch (LangDetectException e) {
			// Null rather than an empty list marks a failed detection, so callers must check for
			// null before iterating.
			return null;
		}
	}
	
	/**
	 * True when any candidate language is Korean, which langdetect names "ko"; false when none does or when
	 * detection fails.
	 */
	public boolean LanguageDetectingKOR(String text) throws Exception {
		boolean returnValue = false;
		try { 
		    Detector detector = DetectorFactory.create();
		    detector.append(text);
		    
		    ArrayList<Language> list = detector.getProbabilities();
		    for(Language lan : list){
		    	// langdetect names Korean "ko"; both sides are lowercased so the match ignores case.
		    	if(lan.lang.toLowerCase().equals("ko".toLowerCase())){
		    		returnValue = true;
		    		break;
		    	}
		    }
		    
		} catch (LangDetectException e) {
			return false;
		}
		return returnValue;
	}
 
	public static void main(String[] args) throws LangDetectException {
		
		// Expects "profiles" and "alllang" in the working directory; each call passes "KOR", so a
		// failed detection returns lang_3 from a row whose lang_2 is exactly KOR, or empty string.
		LanguageDetecting detecting = new LanguageDetecting("profiles","alllang");
		
		try {
			System.out.println(detecting.LanguageDetecting("\ud55c\uae00\uc785\ub2c8\uae4c", "KOR"));
			System.out.println(detecting.LanguageDetecting("\ud55c\uae00\uc785\ub2c8\uae4c", "KOR"));
			System.out.println(detecting.LanguageDetecting("oh my girl day6 seventeen world domination", "KOR"));
			System.out.println(detecting.LanguageDetecting("\u6642\u9593\u5012\u5e36\u6216\u662f\u5feb\u8f49\r\n\u4e0d\u8b8a\u7684\u662f\u4f60\u4e00\u8def\u90fd\u966a\u4f34// \r\n\ub3d9\ud574\uaddc\ud604\uc774\ud2b9\uc288\ud37c\uc8fc\ub2c8\uc5b4\r\n// \u029c\u1d18\ua730 \u2661 \u1d05&\u1d07\u1d1b\u1d21\r\n\u2661 \u1d0b\u1d00\u1d0d\u1d18\ua731\u0262...\u2661 \r\n\u2022\u1d0b\u028f\u1d1c: \ub09c \ub110 \uc0ac\ub791\ud574~\u2661 \u2022", "KOR"));
			System.out.println(detecting.LanguageDetecting("\uc774\ub7ec\ub2e4 \ubab8 \uc544\uc791\ub0a0\ub4ef\ud55c \uc1a1\ud558\ud2b8\uc784", "KOR"));
			System.out.println(detecting.LanguageDetecting("\ub9dd\ub15c\u25aa\ufe0f\u1d0d\u1d00\u0274\u0262\u0274\u028f\u1d07\u25aa\ufe0f\u30de\u30f3\u30cb\u30a7\u25c7 20\u2b06\ufe0f \u25c7NOT ALLOW ANY REPOST, USE, DISTRIBUTION Not even if include credit \u25c7\u25c7\ucc9c\uad00\uc0ac\ubcf5https://t.co/AbCdEf0001", "KOR"));
			System.out.println(detecting.LanguageDetecting("\uc9c4\uc601\uc774\uac00 \uc81c\uc77c \uc88b\uc544 #\ubc30\uc9c4\uc601 #BAEJINYOUNG #CIX YouTube : https://t.co/AbCdEf0002 fan.user@mail.example", "KOR"));
			System.out.println(detecting.LanguageDetecting("\ub219\uc774 \ub9d0\ub791\ud55c \uc0ac\ub78c\uc774\ub2c8 \ub9d8\uaecf\uce58\ub300\uc8fc\uc138\uc6a924\uc77c\uae4c\uc9c0 \uc798!! \ubabb\ub4e4\uc5b4\uc640\uc694..                    @fanuser01 \ucd1d\uacf5\uacc4\uc815 | fan account", "KOR"));
			System.out.println(detecting.LanguageDetecting("\ub0a1\uace0 \ub2f3\uc544 \uc0ac\ub77c\uc9c4\uae30\ub825\ube60\uc9c4\ub8e8\uacf1\uc5f4 \uc0b4\ub824\uc918 |\uc74c..\uadc0\ucc28\ub2c8\uc998 \ub05d\ud310\uc655. \uadf8\ub798\uc11c \uc774\uac83\uc800\uac83 \ub4a4\uc11e\uc5ec \uc788\uc74c|\ud310\uc18c,\uc6f9\ud230,\uac8c\uc784,\uc560\ub2c8 \ubb50\ub4e0\uc9c0 \uc548\uac00\ub9bc|", "KOR"));
			System.out.println(detecting.LanguageDetecting("\ucd08\ubc18 \uc2a4\ud3ec\u314c1\uac78 \ub098\ub3c4 \uc548\uc370\uc5c8\ub294\ub370 \uc65c \uc368\uc138\uc694", "KOR"));
			System.out.println(detecting.LanguageDetecting("\ub308\ucc0d 5d mark4 + 70-200 f2.8 IS II + 100-400 IS II (\uc624\ub9c9\ud3ec+\uc0c8\uc544\ube60+\ubc31\uc0ac\ud22c) / \ud3b8\ud558\uac8c \ubb38\uc758\uc8fc\uc138\uc694\u2728 / \ucd9c\uc7a5 \ud589\uc0ac \uac11\ub2c8\ub2e4 \ubb38\uc758 \uc8fc\uc138\uc694 :) *\ud2f0\ucf13 \uc81c\uacf5 \ud544\uc218", "KOR"));
			System.out.println(detecting.LanguageDetecting("\uc5d8 \ub0b4 \uc0ac\ub791 @treasuremembers", "KOR"));
			System.out.println(detecting.LanguageDetecting(" {mu\ubc1cl6\ubc24/\uc2ec\uc57c\uc11d\ub0a8\uc73c\uc2dc\uba74\uc81c\ubc1c\uc800\u200d\u2642\ufe0f) \uc9c4\uc815 \ud63c\uc7a3\ub9d0\ub9cc\ub9e8\ub0a0\ud568\ub3d9\uc778\ubc1c\uc5b8\ub300\ubc15\uc784 | \ubb38\uc81c\ub418\ub294 \ud589\ub3d9 \uc2dc \ubc14\ub85c \ud3b8\ud558\uac8c \ub9d0\uc500\uc8fc\uc138\uc694 \ud504\uc0ac\uac31\ub2d8 \ud5e4\ub354\ubb38\ub2d8", "KOR"));
			System.out.println(detecting.LanguageDetecting("\u30df\u30e4\u30b3\u3067\u3059/20+/Do not repost my work without permission and do not consume my work as reverse CP", "KOR"));
			System.out.println(detecting.LanguageDetecting("{ DATA :: #901JK #\uc378\uba38\ud14c\ub9c8 #901\ubcf4\uc815 } for BTS JK | \ube44\ud314 |  | DM\u2716\ufe0f| \uc0ac\ub2f4+\uc553\uc774 \ub9ce\uc544\uc694\u263a\ufe0f \ub290\ub9bc \ub290\ub9bc | fan account", "KOR"));
			System.out.println(detecting.LanguageDetecting("\ub2c9\ub124\uc784:\ud658\uc7a5 / hbwt /  / \u203b19\u2b07Follow block", "KOR"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
