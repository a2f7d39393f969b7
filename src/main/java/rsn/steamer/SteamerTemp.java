/*
 * Holds an English stop word list matching the one in SteamerAnalysisManager, plus a main that
 * creates an instance and sets up a sample sentence.
 */
package rsn.steamer;

public class SteamerTemp {

	// english stop word 불용어
	private static String[] STOP_WORDS_ENG = new String[] {
		"a", "an", "are", "as", "at", "be", "by","i","me","my", 
		"is", "it", "the", "that", "their", "then", "there", "these", 
		"they", "them", "this", "was","will","with"
	};
		
	public static void main(String[] args) {
		new SteamerTemp();
		String str = "How do we know what we think we know is real babys an by them ";
	}
	
}
