/*
 * Detects the languages of a fixed mixed Chinese and English sample with the langdetect library
 * and prints each candidate language code. The constructor loads the profile directory that
 * DetectorFactory.create needs, so Detection is called only on a constructed instance.
 */
package test;

import com.cybozu.labs.langdetect.Detector;
import com.cybozu.labs.langdetect.DetectorFactory;
import com.cybozu.labs.langdetect.LangDetectException;
import com.cybozu.labs.langdetect.Language;

import java.util.ArrayList;

public class LangDetectSample {
	
	public LangDetectSample() throws LangDetectException{
		DetectorFactory.loadProfile("C:\\profiles\\");
	}
	
	
	public void Detection() throws LangDetectException {		  
	    Detector detector = DetectorFactory.create();
	    detector.append("这车真省油heou  how are you nice to metoo，堪比B级车的空间，不错 这车真省油，堪比B级车的空间，不错 ");	    
	    ArrayList<Language> lanList = detector.getProbabilities();
	    for(Language lf : lanList)
	    	System.out.println(lf.lang);
	}
	
	
	public static void main(String[] args) throws LangDetectException {
		new LangDetectSample().Detection();
	}
}
