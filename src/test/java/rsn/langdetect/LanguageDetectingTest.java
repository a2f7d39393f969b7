/*
 * Checks LanguageDetecting, which loads its profiles once in @BeforeAll and is shared by both
 * tests. The detector names the text's language, lists candidates and tests for Korean. When the
 * text has no letters to detect from, it converts the given code instead: "es" becomes "SPA", and
 * an unknown code gives "".
 */
package rsn.langdetect;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LanguageDetectingTest {
	static LanguageDetecting detecting;

	@BeforeAll
	static void load() throws Exception {
		detecting = new LanguageDetecting("profiles", "alllang");
	}

	@Test
	void detectsTheLanguageAndItsCandidates() throws Exception {
		assertEquals("ko", detecting.LanguageDetecting("오늘 주가가 크게 올랐습니다", "KOR"));
		assertEquals("en", detecting.LanguageDetecting1("the dogs are running in the park", "KOR").get(0).lang);
		assertTrue(detecting.LanguageDetectingKOR("오늘 주가가 크게 올랐습니다"));
		assertFalse(detecting.LanguageDetectingKOR("the dogs are running in the park"));
	}

	@Test
	void fallsBackToTheCodeTableWhenTextHasNoFeatures() throws Exception {
		assertEquals("SPA", detecting.LanguageDetecting("12345 !!!", "es"));
		assertEquals("CHA", detecting.changeLanguage("zh-tw"));
		assertEquals("", detecting.LanguageDetecting("12345 !!!", "xx"));
		// With no letters to detect from, the candidate list is null, not empty.
		assertNull(detecting.LanguageDetecting1("12345 !!!", "es"));
	}
}
