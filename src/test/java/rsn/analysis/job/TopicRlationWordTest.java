/*
 * Checks that TopicRlationWord turns a text into one-word and adjacent two-word noun lists. A
 * phrase seeded in ANA_NOT_ISSUE_SENTENCE under system key 9301 is left out, and getRelationWord2
 * keeps only the Hangul part of a word. Also checks splitWordchecker's particle trimming.
 */
package rsn.analysis.job;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rsn.analysis.Db;

class TopicRlationWordTest {
	static final String TEXT = "뉴욕에서 모더나가 임상시험 광고문의 사과등등등 먹고 sd카드";

	@BeforeAll
	static void rows() throws Exception {
		cleanUp();
		// SYSTEM_KEY is stored as the string '9301', while the tests pass the int 9301.
		Db.exec("INSERT INTO ANA_NOT_ISSUE_SENTENCE (N_SENTENCE, LAN, USE_YN, NS_TYPE, SYSTEM_KEY) VALUES ('광고문의', 'KOR', 'Y', 3, '9301')");
	}

	@AfterAll
	static void cleanUp() throws Exception {
		Db.exec("DELETE FROM ANA_NOT_ISSUE_SENTENCE WHERE SYSTEM_KEY = '9301'");
	}

	@Test
	void nounOneAndTwoGrams() throws Exception {
		HashMap<String, ArrayList<String>> words = new TopicRlationWord().getRelationWord(TEXT, 9301);
		// 광고문의 (the seeded phrase) and the verb 먹고 are absent, and 사과등등등 is cut to 사과.
		assertEquals(List.of("뉴욕", "모더나", "임상시험", "사과", "sd카드"), words.get("one"));
		assertEquals(List.of("뉴욕 모더나", "모더나 임상시험", "임상시험 사과", "사과 sd카드"), words.get("two"));
	}

	@Test
	void hangulOnlyGramsAndParticleTrimming() throws Exception {
		TopicRlationWord trw = new TopicRlationWord();
		// getRelationWord2 keeps only the Hangul, so sd카드 becomes 카드.
		assertEquals(List.of("뉴욕", "모더나", "임상시험", "사과", "카드"), trw.getRelationWord2(TEXT, 9301).get("one"));
		// True when the word is longer than the particle ending it; false when the word is the
		// particle alone.
		assertTrue(trw.splitWordchecker(new HashMap<String, String>(java.util.Map.of("는", "는")), "학교는", 1));
		assertFalse(trw.splitWordchecker(new HashMap<String, String>(java.util.Map.of("는", "는")), "는", 1));
	}
}
