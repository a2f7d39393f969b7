/*
 * Checks AnaNearIssueWord on one fixed sentence against keyword rows under system key 9401 in
 * category 4/1. 맛집 is the category word and 샤브샤브 the issue word. Each test changes the keyword
 * codes and reads categoryJsonArr from the JSON result, where an item word joins the issue word
 * with a neighbouring word. dropExtraCodes resets the codes after each test, so the tests do not
 * depend on their order.
 */
package rsn.analysis.job;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rsn.analysis.Db;

class AnaNearIssueWordTest {
	static final int KEY = 9401;
	/**
	 * 맛집 occurs only inside the longer word 맛집인거; offsets run 방이동 0-3, 샤브샤브 4-8, 맛집인거 9-13.
	 */
	static final String TEXT = "방이동 샤브샤브 맛집인거";

	/** A keyword code of category 4/1: ik_type 0 brand, 1 category word, 2 issue word, 3 issue exclude, 4 near exclude, 5 category exclude. */
	static void code(int ikcSeq, int ikSeq, int ikType, int pSeq, int findType, int ikPSeq) throws Exception {
		Db.exec("INSERT INTO ANA_ISSUE_KEYWORD_CODE (IKC_SEQ, IK_SEQ, SYSTEMKEY, IC_TYPE, IC_CODE, IK_TYPE, IKC_P_SEQ, IKC_GU_YN, IKC_FIND_TYPE, IK_P_SEQ) VALUES (?,?,?,4,1,?,?,'Y',?,?)",
				ikcSeq, ikSeq, KEY, ikType, pSeq, findType, ikPSeq);
	}

	@BeforeAll
	static void rows() throws Exception {
		cleanUp();
		String[] words = {"맛집", "샤브샤브", "훠궈", "방이동"};
		// IK_SEQ 940101 to 940104 go to 맛집, 샤브샤브, 훠궈 and 방이동, in array order.
		for (int i = 0; i < words.length; i++) Db.exec("INSERT INTO ANA_ISSUE_KEYWORD (IK_SEQ, IK_WORD) VALUES (?, ?)", 940101 + i, words[i]);
		Db.exec("INSERT INTO ANA_ISSUE_CODE (IC_SEQ, IC_NAME, SYSTEMKEY, IC_TYPE, IC_CODE) VALUES (940101, '음식', ?, 4, 1)", KEY);
		Db.exec("INSERT INTO ANA_NEAR_ISSUE_CODE_ATTRIBUTE (IC_SEQ) VALUES (940101)");
		// 맛집 becomes the category word (type 1) and 샤브샤브 the issue word (type 2); each names
		// itself as conversion word through IK_P_SEQ.
		code(940101, 940101, 1, 0, 0, 940101);
		code(940102, 940102, 2, 0, 0, 940102);
	}

	@Test
	void spacedCategoryWordsAreSearchedNearEachOther() throws Exception {
		Db.exec("INSERT INTO ANA_ISSUE_KEYWORD (IK_SEQ, IK_WORD) VALUES (940111, '방이동 맛집'), (940112, '방이동 훠궈')");
		try {
			// With IKC_GU_YN 'N' the spaced word "방이동 맛집" is found because both parts occur in the
			// text. "방이동 훠궈" finds nothing because 훠궈 never occurs.
			Db.exec("UPDATE ANA_ISSUE_KEYWORD_CODE SET IK_SEQ = 940111, IK_P_SEQ = 940111, IKC_GU_YN = 'N' WHERE IKC_SEQ = 940101");
			assertEquals(1, categories().length());
			Db.exec("UPDATE ANA_ISSUE_KEYWORD_CODE SET IK_SEQ = 940112, IK_P_SEQ = 940112 WHERE IKC_SEQ = 940101");
			assertEquals(0, categories().length());
		} finally {
			Db.exec("UPDATE ANA_ISSUE_KEYWORD_CODE SET IK_SEQ = 940101, IK_P_SEQ = 940101, IKC_GU_YN = 'Y' WHERE IKC_SEQ = 940101");
		}
	}

	@AfterEach
	void dropExtraCodes() throws Exception {
		Db.exec("DELETE FROM ANA_ISSUE_KEYWORD_CODE WHERE SYSTEMKEY = ? AND IKC_SEQ > 940102", KEY);
		// Puts 940102 back to find type 0 with its own conversion word, undoing changes a test
		// made.
		Db.exec("UPDATE ANA_ISSUE_KEYWORD_CODE SET IKC_FIND_TYPE = 0, IK_P_SEQ = IK_SEQ WHERE IKC_SEQ = 940102");
	}

	@AfterAll
	static void cleanUp() throws Exception {
		Db.exec("DELETE FROM ANA_ISSUE_KEYWORD WHERE IK_SEQ BETWEEN 940101 AND 940199");
		Db.exec("DELETE FROM ANA_ISSUE_KEYWORD_CODE WHERE SYSTEMKEY = ?", KEY);
		Db.exec("DELETE FROM ANA_NEAR_ISSUE_CODE_ATTRIBUTE WHERE IC_SEQ = 940101");
		Db.exec("DELETE FROM ANA_ISSUE_CODE WHERE SYSTEMKEY = ?", KEY);
	}

	static JSONArray categories() throws Exception {
		return new JSONObject(new AnaNearIssueWord(KEY).anaNearIssue(TEXT)).getJSONArray("categoryJsonArr");
	}

	/** "ana_word sIDX-eIDX [near words]" of each item word of the one category found. */
	static List<String> items() throws Exception {
		JSONArray categories = categories();
		assertEquals(1, categories.length());
		List<String> items = new ArrayList<String>();
		JSONArray arr = categories.getJSONObject(0).getJSONArray("itemWordJsonArr");
		for (int i = 0; i < arr.length(); i++) {
			JSONObject item = arr.getJSONObject(i);
			items.add(item.getString("ana_word") + " " + item.getInt("sIDX") + "-" + item.getInt("eIDX") + " " + item.getJSONArray("nearWordArr"));
		}
		return items;
	}

	@Test
	void findsItemWordsAroundIssueWordsWithTheirNearWords() throws Exception {
		// Find type 0 gives two items. 방이동샤브샤브 spans 0-8 with 맛집 as near word, and 샤브샤브맛집 spans
		// 4-13, to the end of 맛집인거, with 방이동 as near word.
		assertEquals(List.of("방이동샤브샤브 0-8 [\"맛집\"]", "샤브샤브맛집 4-13 [\"방이동\"]"), items());
		assertEquals(1, categories().getJSONObject(0).getInt("productBrandCode"));
	}

	@Test
	void excludeWordsDropItemsNearWordsAndCategories() throws Exception {
		// 방이동 as issue exclude (type 3) under the issue word's code drops the 방이동샤브샤브 item. As
		// near exclude (type 4) it also leaves the remaining item with no near words.
		code(940103, 940104, 3, 940102, 0, 940104);
		code(940104, 940104, 4, 0, 0, 940104);
		assertEquals(List.of("샤브샤브맛집 4-13 []"), items());
		// 방이동 as category exclude (type 5) under the category word's code removes the whole
		// category.
		code(940105, 940104, 5, 940101, 0, 940104);
		assertEquals(0, categories().length());
	}

	@Test
	void findTypeChoosesFrontBackOrTheWordItself() throws Exception {
		// Find type 1 keeps only the item built with the word in front, 2 only the one with the
		// word behind, and 3 the issue word alone with both neighbours as near words.
		Db.exec("UPDATE ANA_ISSUE_KEYWORD_CODE SET IKC_FIND_TYPE = 1 WHERE IKC_SEQ = 940102");
		assertEquals(List.of("방이동샤브샤브 0-8 [\"맛집\"]"), items());
		Db.exec("UPDATE ANA_ISSUE_KEYWORD_CODE SET IKC_FIND_TYPE = 2 WHERE IKC_SEQ = 940102");
		assertEquals(List.of("샤브샤브맛집 4-13 [\"방이동\"]"), items());
		Db.exec("UPDATE ANA_ISSUE_KEYWORD_CODE SET IKC_FIND_TYPE = 3 WHERE IKC_SEQ = 940102");
		assertEquals(List.of("샤브샤브 4-8 [\"방이동\",\"맛집\"]"), items());
		// with a conversion word (ik_p_seq) the item is named by it; its near words stay those of the text
		Db.exec("UPDATE ANA_ISSUE_KEYWORD_CODE SET IK_P_SEQ = 940103 WHERE IKC_SEQ = 940102");
		assertEquals(List.of("훠궈 4-8 [\"방이동\",\"맛집\"]"), items());
		// an ik_p_seq that names no keyword leaves the issue word without a conversion word
		Db.exec("UPDATE ANA_ISSUE_KEYWORD_CODE SET IK_P_SEQ = 0 WHERE IKC_SEQ = 940102");
		assertEquals(List.of("샤브샤브 4-8 [\"방이동\",\"맛집\"]"), items());
	}

	@Test
	void sampleTestAnalysesEveryStoredSample() throws Exception {
		// Title and content together carry the test sentence in the first sample only, so two
		// samples are read and one is analysed.
		Db.exec("INSERT INTO FOOD_ITEM_SAMPLE_DATA_TESTER (SEQ, I_TITLE, I_CONTENT) VALUES (940101, '방이동 샤브샤브', '맛집인거'), (940102, '오늘', '주가')");
		String text;
		try {
			text = Db.printed(() -> new AnaNearIssueWord(KEY).sampleTest());
		} finally {
			Db.exec("DELETE FROM FOOD_ITEM_SAMPLE_DATA_TESTER WHERE SEQ IN (940101, 940102)");
		}
		assertTrue(text.contains("아이템 단어 : 샤브샤브맛집"), text);
		assertTrue(text.contains("건수 : 2"), text);
		assertTrue(text.contains("분석 건수 : 1"), text);
	}

	@Test
	void brandKeywordNearANearWordGivesBrandCode() throws Exception {
		// 맛집, already a near word, is added as a brand keyword (type 0), which raises
		// productBrandCode from 1 to 2.
		code(940106, 940101, 0, 0, 0, 940101);
		assertEquals(2, categories().getJSONObject(0).getInt("productBrandCode"));
	}
}
