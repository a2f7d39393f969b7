/*
 * Checks that SteamerAnalysisManager stems ENG and SPA text into original word, stem and word
 * position. Runs of spaces count as one break, and stop words pass through unstemmed. Each
 * instance stems independently of the others. Any other language throws, as does a null text.
 */
package rsn.steamer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class SteamerAnalysisManagerTest {
	final SteamerAnalysisManager sam = new SteamerAnalysisManager();

	List<String> stems(String lan, String text) throws Exception {
		return sam.steamerAnalysis(lan, text).stream().map(x -> x.getOrgWord() + ":" + x.getSteamWord() + ":" + x.getPosition()).collect(Collectors.toList());
	}

	@Test
	void stemsWordsButKeepsStopWordsAsTheyAre() throws Exception {
		// "was" is at position 2 despite the three spaces before it; this, was and is keep their
		// form while running becomes run.
		assertEquals(List.of("this:this:0", "dog:dog:1", "was:was:2", "running:run:3"), stems("ENG", "this dog   was running"));
		assertEquals(List.of("niñas:niñ:0", "is:is:1"), stems("spa", "niñas is"));
	}

	@Test
	void everyManagerStemsOnItsOwn() throws Exception {
		SteamerAnalysisManager second = new SteamerAnalysisManager();
		assertEquals(List.of("dogs:dog:0"), stems("ENG", "dogs"));
		assertEquals("dog", second.steamerAnalysis("ENG", "dogs").get(0).getSteamWord());
	}

	@Test
	void refusesOtherLanguagesAndNoText() {
		// The message is compared exactly, trailing space included.
		Exception e = assertThrows(Exception.class, () -> sam.steamerAnalysis("KOR", "밥"));
		assertEquals("No Analysis Language !!!!!!!! ", e.getMessage());
		assertThrows(Exception.class, () -> sam.steamerAnalysis("ENG", null));
	}
}
