/*
 * Runs the Korean MorphAnalyzer over each sample input and prints every analysis candidate with
 * its score and the size of its getCNounList result. setDivisibleOne is set before each analysis,
 * and a MorphException for one input is printed before the loop moves on.
 */
package test;

import java.util.List;

import org.apache.lucene.analysis.ko.morph.AnalysisOutput;
import org.apache.lucene.analysis.ko.morph.MorphAnalyzer;
import org.apache.lucene.analysis.ko.morph.MorphException;

/**
 * analyze with MorphAnalyzer
 *
 */
public class MorphAnalyzerTest {
  public static void main(String[] args) {
  	String[] inputs = new String[]{ "사랑할까" };
	MorphAnalyzer analyzer = new MorphAnalyzer();
  	for(String input: inputs){
  		analyzer.setDivisibleOne(true);
		try {
			List<AnalysisOutput> oList = analyzer.analyze(input);
			for(AnalysisOutput o: oList){
				System.out.println( o.toString() + "/" + o.getScore() + ":" + o.getCNounList().size() );
			}
		} catch (MorphException e) {
			e.printStackTrace();
		}
  	}
  }
}
