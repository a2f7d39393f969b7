/*
 * Runs whole analyses against database rows seeded once under KEY and checks the JSON that
 * SuccessForm carries. The JSON is read as a map from type number to result rows, plus top-level
 * fields such as relation_score, change_word and auto_trend. rows() and cleanUp() share the table
 * rows, so tests may run in any order. The olderCopy tests run the same checks against
 * RSN_AutoAnalysis_BACKUP and RSN_AutoAnalysis_BACKUP2, which expose the same four-argument
 * AutoAnalysis. makeResultMap is also called directly, to check the percent and score arithmetic
 * without touching the database.
 */
package rsn.analysis.job;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rsn.analysis.Db;
import rsn.analysis.vo.PatternVo;
import rsn.analysis.vo.SuccessForm;

class RSN_AutoAnalysisTest {
	/**
	 * Serves both as the system key passed to every analysis and as the tag on the seeded rows, so
	 * cleanUp can delete them by it.
	 */
	static final int KEY = 9101;
	/**
	 * Holds the words of all three KOR patterns seeded below, plus 않았다, which the seeded adverb
	 * row is expected to turn into a code reversal.
	 */
	static final String TEXT = "오늘 주가가 급등 하지 않았다 코로나19 sd카드 출시";

	@BeforeAll
	static void rows() throws Exception {
		// Deletes first, so rows left by an interrupted run are not seeded twice and do not change
		// the expected counts.
		cleanUp();
		Db.pattern(910101, "주가 급등", "[N,F,2]([D]주가,[D]급등)", "N", "KOR", KEY, "1:1:2:Y");
		Db.pattern(910102, "sd카드 출시", "[N,F,1]([M]sd카드,[M]출시)", "N", "KOR", KEY, "2:5:1:N");
		Db.pattern(910103, "코로나19", "[G](코로나19)", "G", "KOR", KEY, "3:7:1:N");
		// The ZZB row exists only so that the error-code test sees a language with one phrase
		// pattern and nothing else.
		Db.pattern(910104, "주가", "[G](주가)", "G", "ZZB", KEY, "3:7:1:N");
		// 않다 is the KOR adverb that the first test expects to turn code 1 of the 주가 급등 pattern
		// into 2.
		Db.exec("INSERT INTO ANA_PATTERN_V3_ADVERB (WORD_NM, PATTERN_WORD, PAT_POSITION, PAT_EXPRESSION, PAT_DISTANCE, PAT_LANG, GU_YN, USE_YN) VALUES ('않다','않','F','A',3,'KOR','N','Y')");
		Db.exec("INSERT INTO ANA_NOT_SENTENCE (N_SENTENCE, SOURCE_TYPE, LAN) VALUES ('광고', 'PR', 'ZZA')");
		// The two user-dictionary rows carry DC_SEQ = KEY through the two placeholders, which is
		// how cleanUp finds them again.
		Db.exec("INSERT INTO ANA_PATTERN_INFO_V3_USER (WORD_NM, PATTERN_WORD, P_PAT_SEQ, P_WORD_NM, IC_TYPE, IC_CODE, WEIGHTED_POINT, SENTIMENT_YN, PATTERN_TYPE, DC_SEQ, PAT_LANG, USE_YN) VALUES "
				+ "('출시', '[D](출시)', 910105, '출시', 5, 1, 1, 'N', 'D', ?, 'KOR', 'Y'), ('급등', '[D](급등)', 910106, '급등', 4, 1, 1, 'N', 'D', ?, 'KOR', 'Y')", KEY, KEY);
	}

	@AfterAll
	static void cleanUp() throws Exception {
		Db.dropPatterns(KEY);
		Db.exec("DELETE FROM ANA_PATTERN_V3_ADVERB WHERE WORD_NM = '않다'");
		Db.exec("DELETE FROM ANA_NOT_SENTENCE WHERE LAN = 'ZZA'");
		Db.exec("DELETE FROM ANA_PATTERN_INFO_V3_USER WHERE DC_SEQ = ?", KEY);
	}

	/**
	 * getJSONArray throws if the type key is absent, and the assert fails on more than one row, so
	 * each check reads exactly one result per type.
	 */
	static JSONObject row(JSONObject json, String icType) {
		JSONArray rows = json.getJSONArray(icType);
		assertEquals(1, rows.length());
		return rows.getJSONObject(0);
	}

	@Test
	void matchesWordRegularAndGoyuPatternsAndReversesSentiment() throws Exception {
		SuccessForm sf = new RSN_AutoAnalysis().AutoAnalysis(KEY, TEXT, "", "KOR");
		JSONObject json = new JSONObject(sf.getJsonStr());

		JSONObject word = row(json, "1");
		assertEquals(2, word.getInt("ic_code"), "code 1 reversed by 않다");
		assertEquals("주가 급등 않다", word.getString("words"));
		assertEquals(2, word.getInt("count"));
		assertEquals(16, word.getInt("patternLength"));
		assertEquals("sd카드 출시", row(json, "2").getString("words"));
		assertEquals("코로나19", row(json, "3").getString("words"));
		// change_word holds the words of the reversed type-1 row, the adverb's base form included.
		assertEquals("주가 급등 않다", json.getString("change_word"));
		// 3 codes over the 6 analysed words 오늘 주가 급등 하 않 출시
		assertEquals(50, json.getInt("relation_score"));
		// 100 because the type-1 row is the only row of its type.
		assertEquals(100, word.getInt("percent"));
		assertEquals("false", json.getString("auto_trend"));
	}

	@Test
	void autoTrendNeedsOneTypeOnePatternCoveringThePressText() throws Exception {
		RSN_AutoAnalysis ana = new RSN_AutoAnalysis();
		// Lower-case "dr" is expected to count as a press source, and the text is exactly the one
		// pattern; NEWS, or PR text with the extra word 오늘, gives "false".
		assertEquals("true", ana.AutoAnalysis(KEY, "주가 급등", "dr", "KOR").getAuto_trend());
		assertEquals("false", ana.AutoAnalysis(KEY, "주가 급등", "NEWS", "KOR").getAuto_trend());
		assertEquals("false", ana.AutoAnalysis(KEY, "오늘 주가 급등", "PR", "KOR").getAuto_trend());
	}

	@Test
	void olderCopiesFindTheSamePatterns() throws Exception {
		// Only the words of types 1 and 3 are compared; unlike RSN_AutoAnalysis, these classes are
		// expected to leave 않다 out of the type-1 words.
		for (SuccessForm sf : new SuccessForm[] {new RSN_AutoAnalysis_BACKUP().AutoAnalysis(KEY, TEXT, "", "KOR"), new RSN_AutoAnalysis_BACKUP2().AutoAnalysis(KEY, TEXT, "", "KOR")}) {
			JSONObject json = new JSONObject(sf.getJsonStr());
			assertEquals("주가 급등", row(json, "1").getString("words"));
			assertEquals("코로나19", row(json, "3").getString("words"));
		}
	}

	static JSONObject code1(SuccessForm sf) {
		return row(new JSONObject(sf.getJsonStr()), "1");
	}

	@Test
	void olderCopyReversesEachTextOnItsOwn() throws Exception {
		RSN_AutoAnalysis_BACKUP ana = new RSN_AutoAnalysis_BACKUP();
		assertEquals(2, code1(ana.AutoAnalysis(KEY, "주가 급등 않았다", "", "KOR")).getInt("ic_code"));
		// Loading ENG on the same instance between the two KOR calls must not replace the KOR
		// adverbs.
		ana.AutoAnalysis(KEY, "dogs", "", "ENG");
		JSONObject again = code1(ana.AutoAnalysis(KEY, "주가 급등 않았다", "", "KOR"));
		assertEquals(2, again.getInt("ic_code"), "the adverbs of KOR are kept when ENG is loaded");
		assertEquals("주가 급등 않다", again.getString("words"));
		// A reversal found in an earlier text must not carry over to a text without the adverb.
		JSONObject plain = code1(ana.AutoAnalysis(KEY, "주가 급등", "", "KOR"));
		assertEquals(1, plain.getInt("ic_code"));
		assertEquals("주가 급등", plain.getString("words"));
	}

	@Test
	void olderCopyLooksForPhraseAdverbsUpToTheTextEnds() throws Exception {
		// The GU_YN 'Y' rows are phrase adverbs, one searched forward (F) and one back (R), each
		// with GRAM 10. The R one, 정말, stands before the pattern, and the test expects it to
		// reverse code 1.
		Db.exec("INSERT INTO ANA_PATTERN_V3_ADVERB (WORD_NM, PATTERN_WORD, PAT_POSITION, PAT_EXPRESSION, GRAM, PAT_LANG, GU_YN, USE_YN) VALUES "
				+ "('진짜', '진짜', 'F', 'A', 10, 'KOR', 'Y', 'Y'), ('정말', '정말', 'R', 'A', 10, 'KOR', 'Y', 'Y')");
		try {
			RSN_AutoAnalysis_BACKUP2 ana = new RSN_AutoAnalysis_BACKUP2();
			assertEquals(1, code1(ana.AutoAnalysis(KEY, "주가 급등", "", "KOR")).getInt("ic_code"));
			assertEquals(2, code1(ana.AutoAnalysis(KEY, "정말 주가 급등", "", "KOR")).getInt("ic_code"));
		} finally {
			// In finally, so a failed assert still removes the rows; the delete drops every KOR
			// row whose GU_YN is 'Y'.
			Db.exec("DELETE FROM ANA_PATTERN_V3_ADVERB WHERE GU_YN = 'Y' AND PAT_LANG = 'KOR'");
		}
	}

	@Test
	void patternLogCountsEveryMatch() throws Exception {
		LogFileParser parser = new LogFileParser();
		String log = "logs/pat_log.log";
		// The first run writes the log before it is read; getOrDefault gives 0 if the pattern has
		// no line yet.
		new RSN_AutoAnalysis().AutoAnalysis(KEY, "코로나19", "", "KOR");
		long before = parser.patternLogSpliter(log).getOrDefault("910103", 0L);
		new RSN_AutoAnalysis().AutoAnalysis(KEY, "코로나19 코로나19", "", "KOR");
		Map<String, Long> counts = parser.patternLogSpliter(log);
		// The phrase appears twice in the text, yet the count is expected to grow by exactly one.
		assertEquals(before + 1, counts.get("910103"));
	}

	@Test
	void userDictionaryAddsRelationWordsButNotExcludedOnes() throws Exception {
		// The five-argument overload with "user_dic" adds the user-dictionary rows. 출시 comes back
		// under type 5, and the type-4 relation list keeps text order without 급등, the word the
		// dictionary seeds with type 4.
		SuccessForm sf = new RSN_AutoAnalysis().AutoAnalysis(KEY, TEXT, "", "KOR", "user_dic");
		JSONObject json = new JSONObject(sf.getJsonStr());
		assertEquals("출시", row(json, "5").getString("words"));
		String relation = row(json, "4").getString("words");
		assertEquals(Arrays.asList("오늘", "주가", "하다", "않다", "코로나", "출시"), Arrays.asList(relation.split(",")));
	}

	@Test
	void percentIsShareOfTypeAndScoreNeedsWords() throws Exception {
		ArrayList<PatternVo> patterns = new ArrayList<PatternVo>();
		patterns.add(new PatternVo(1, "가나", "[G](가나)", 1, "가나", "5:1:3:N", "G"));
		patterns.add(new PatternVo(2, "다라", "[G](다라)", 2, "다라", "5:2:1:N", "G"));
		patterns.add(new PatternVo(3, "마바", "[G](마바)", 3, "마바", "5:1:1:N", "G"));
		RSN_AutoAnalysis ana = new RSN_AutoAnalysis();
		// Patterns 1 and 3 share code 1 in type 5, so they form one row with pat_seqs "1,3". Their
		// third code parts, 3 + 1 = 4 out of a type total of 5, give the expected 80; pattern 2's
		// 1 of 5 gives 20. Three patterns over the 12 passed as the word count give 25.
		JSONObject json = new JSONObject(ana.makeResultMap(patterns, 12, KEY, "가나 다라 마바", "").getJsonStr());
		JSONArray rows = json.getJSONArray("5");
		assertEquals("1,3", rows.getJSONObject(0).getString("pat_seqs"));
		assertEquals(80, rows.getJSONObject(0).getInt("percent"));
		assertEquals(20, rows.getJSONObject(1).getInt("percent"));
		assertEquals(25, json.getInt("relation_score"));
		// Zero words is expected to give a score of 0, not a division error.
		assertEquals(0, new JSONObject(ana.makeResultMap(patterns, 0, KEY, "", "").getJsonStr()).getInt("relation_score"));
	}

	@Test
	void eachStageReportsItsErrorCode() throws Exception {
		RSN_AutoAnalysis ana = new RSN_AutoAnalysis();
		// The null source type and the seeded 광고 row are expected to stop the ZZA analysis with
		// error "0" and success false.
		SuccessForm notSentence = ana.AutoAnalysis(KEY, "광고 주가", null, "ZZA");
		assertFalse(notSentence.isSuccess_type());
		assertEquals("0", notSentence.getError_code());
		// ZZB and ZZC differ only in the rows seeded for them, so the null-text calls are expected
		// to fail at different stages; the codes keep their leading space.
		assertEquals(" 1", ana.AutoAnalysis(KEY, null, "", "ZZB").getError_code());
		assertEquals(" 2-1", ana.AutoAnalysis(KEY, null, "", "ZZC").getError_code());
	}
}
