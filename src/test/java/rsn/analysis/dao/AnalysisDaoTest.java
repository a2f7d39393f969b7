/*
 * Checks AnalysisDao and AnaNearIssueWordDao against rows stored under system key 9601 and
 * language 'ZZD', which keeps the fixtures apart from other data. cleanUp runs before the class as
 * well as after it, clearing rows left by an aborted run. The tests cover dictionary loading by
 * search type, adverbs grouped by a numeric key, not-sentences by language and sample paging. They
 * also check that repeated DAO calls do not leave connections open.
 */
package rsn.analysis.dao;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rsn.analysis.Db;
import rsn.analysis.dic.TempAnalysisDao;
import rsn.analysis.vo.AnaAdverbVo;
import rsn.analysis.vo.AnaNotSentence;
import rsn.analysis.vo.PatternVo;
import rsn.analysis.vo.near.NearIssueWordVo;

class AnalysisDaoTest {
	static final int KEY = 9601;

	@BeforeAll
	static void rows() throws Exception {
		cleanUp();
		// This pattern gets a second code row next, so its loaded codes become "1:1:2:Y" and
		// "2:4:1:N".
		Db.pattern(960101, "주가 급등", "[N,F,2]([D]주가,[D]급등)", "N", "ZZD", KEY, "1:1:2:Y");
		Db.exec("INSERT INTO ANA_PATTERN_INFO_V3_SYSTEM_IDX_2 (PAT_SEQ, IC_TYPE, IC_CODE, WEIGHTED_POINT, SENTIMENT_YN, SYSTEMKEY, PAT_LANG) VALUES (960101, 2, 4, 1, 'N', ?, 'ZZD')", KEY);
		Db.pattern(960102, "sd카드", "[N,F,0]([M]sd카드)", "N", "ZZD", KEY, "2:5:1:N");
		// Two user-dictionary words under DC_SEQ KEY: 광고 is in use and 출시 has USE_YN 'N'.
		Db.exec("INSERT INTO ANA_PATTERN_INFO_V3_USER (WORD_NM, PATTERN_WORD, P_PAT_SEQ, P_WORD_NM, IC_TYPE, IC_CODE, WEIGHTED_POINT, SENTIMENT_YN, PATTERN_TYPE, DC_SEQ, PAT_LANG, USE_YN) VALUES "
				+ "('광고', '[D](광고)', 1, '광고', 4, 1, 1, 'N', 'D', ?, 'ZZD', 'Y'), ('출시', '[D](출시)', 2, '출시', 5, 1, 1, 'N', 'D', ?, 'ZZD', 'N')", KEY, KEY);
		// 덜 has USE_YN 'N' and is expected in neither adverb group. 안 (expression 'N') and 못 ('a')
		// are both in group 2, and 못 alone is in group 1.
		Db.exec("INSERT INTO ANA_PATTERN_V3_ADVERB (WORD_NM, PATTERN_WORD, PAT_POSITION, PAT_EXPRESSION, PAT_DISTANCE, PAT_LANG, GU_YN, USE_YN) VALUES "
				+ "('안', '안', 'R', 'N', 1, 'ZZD', 'N', 'Y'), ('못', '못', 'R', 'a', 1, 'ZZD', 'N', 'Y'), ('덜', '덜', 'R', 'p', 1, 'ZZD', 'N', 'N')");
		Db.exec("INSERT INTO ANA_NOT_SENTENCE (N_SENTENCE, SOURCE_TYPE, LAN) VALUES ('광고', 'PR,DR,', 'ZZD')");
		Db.exec("INSERT INTO FOOD_ITEM_SAMPLE_DATA_TESTER (SEQ, I_TITLE, I_CONTENT) VALUES (960101, 'a', 'b'), (960102, 'c', 'd'), (960103, 'e', 'f')");
	}

	@AfterAll
	static void cleanUp() throws Exception {
		Db.dropPatterns(KEY);
		Db.exec("DELETE FROM ANA_PATTERN_INFO_V3_USER WHERE DC_SEQ = ?", KEY);
		Db.exec("DELETE FROM ANA_PATTERN_V3_ADVERB WHERE PAT_LANG = 'ZZD'");
		Db.exec("DELETE FROM ANA_NOT_SENTENCE WHERE LAN = 'ZZD'");
		Db.exec("DELETE FROM FOOD_ITEM_SAMPLE_DATA_TESTER WHERE SEQ BETWEEN 960101 AND 960103");
	}

	@Test
	void loadsDictionariesAdverbsAndSentences() throws Exception {
		AnalysisDao dao = new AnalysisDao();
		HashMap<String, ArrayList<PatternVo>> dic = dao.loadDictionary(KEY, "ZZD", "user");
		// One pattern's codes come joined by commas in no fixed order, so they are split and
		// sorted before comparing.
		assertEquals(List.of("1:1:2:Y", "2:4:1:N"), List.of(dic.get("D").get(0).getCodes().split(",")).stream().sorted().toList());
		assertEquals("sd카드", dic.get("M").get(0).getWord_nm());
		// No 'G' pattern is inserted, yet the map holds an empty list for that key rather than
		// null.
		assertTrue(dic.get("G").isEmpty());
		assertEquals("광고", dao.loadExceptRelationWord(KEY, "ZZD").get(0).getWord_nm());
		// Under "USER_DIC" the 'D' list is expected empty, even though the key also has a 'D'
		// pattern in the final dictionary.
		assertTrue(dao.loadDictionary(KEY, "ZZD", "USER_DIC").get("D").isEmpty(), "unused and excluded user words");

		HashMap<Integer, ArrayList<AnaAdverbVo>> adverbs = dao.loadAdverb("ZZD");
		assertEquals("못", adverbs.get(1).get(0).getWord_nm());
		assertEquals(List.of("안", "못"), adverbs.get(2).stream().map(AnaAdverbVo::getWord_nm).toList());

		AnaNotSentence ns = dao.loadNotSentence().get("ZZD").get(0);
		// SOURCE_TYPE 'PR,DR,' yields exactly two sources; the trailing comma adds no empty entry.
		assertEquals(List.of("PR", "DR"), ns.getSourceList());
	}

	@Test
	void closedConnectionsDoNotStayOpen() throws Exception {
		// Counts the server's current connections through the MySQL process list.
		String count = "SELECT COUNT(*) FROM information_schema.PROCESSLIST";
		int before = Integer.parseInt(Db.value(count));
		AnalysisDao dao = new AnalysisDao();
		AnaNearIssueWordDao nearDao = new AnaNearIssueWordDao();
		TempAnalysisDao tempDao = new TempAnalysisDao();
		try {
			for (int i = 0; i < 10; i++) {
				dao.loadAdverb("ZZD");
				nearDao.getCategoryList(KEY);
				tempDao.getCodeList();
			}
		} finally {
			tempDao.conClose();
		}
		int after = Integer.parseInt(Db.value(count));
		// Thirty DAO calls are made. Fewer than ten new connections afterwards shows that most
		// calls released theirs, with some room for other clients connecting meanwhile.
		assertTrue(after < before + 10, before + " connections before, " + after + " after");
	}

	@Test
	void samplesArePagedBySeq() throws Exception {
		AnaNearIssueWordDao dao = new AnaNearIssueWordDao();
		// Paging starts after the given seq: from 960100 the page holds 960101 and 960102, and
		// from 960102 only 960103 follows.
		List<HashMap<String, String>> page = dao.getSampleData(960100, 2);
		assertEquals(2, page.size());
		assertEquals("960102", page.get(1).get("seq"));
		assertEquals("f", dao.getSampleData(960102, 2).get(0).get("i_content"));
		NearIssueWordVo param = new NearIssueWordVo();
		param.setSystemkey(KEY);
		// KEY has no issue keywords or categories, so both lookups are expected to return empty
		// lists.
		assertTrue(dao.getIssueWord(param).isEmpty());
		assertTrue(dao.getCategoryList(KEY).isEmpty());
	}
}
