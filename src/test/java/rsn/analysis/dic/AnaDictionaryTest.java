/*
 * Runs the dictionary jobs of AnaDictionary on rows under system key 9501. anaTempDic parses
 * temporary patterns into pattern strings, and insPattern copies them into the final dictionary
 * with parent links. dictionIns moves new words into the default dictionary. Jobs whose duplicates
 * matter are run twice to show the second run adds nothing.
 */
package rsn.analysis.dic;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rsn.analysis.Db;
import rsn.analysis.dao.AnalysisDao;
import rsn.analysis.vo.PatternVo;

class AnaDictionaryTest {
	static final int KEY = 9501;

	static void temp(String wordNm, String type, String searchType, String pWordNm) throws Exception {
		// Every temp row shares language KOR, codes 1:3:1:N and SEARCH_RANGE 0; only the word,
		// type, search type and parent word vary.
		Db.exec("INSERT INTO ANA_PATTERN_INFO_V3_TEMP (WORD_NM, PATTERN_TYPE, SEARCH_TYPE, SEARCH_RANGE, PAT_LANG, USE_YN, IC_TYPE, IC_CODE, WEIGHTED_POINT, P_WORD_NM, SYSTEM_KEY, SENTIMENT_YN) "
				+ "VALUES (?, ?, ?, 0, 'KOR', 'Y', 1, 3, 1, ?, ?, 'N')", wordNm, type, searchType, pWordNm, KEY);
	}

	@BeforeAll
	static void rows() throws Exception {
		cleanUp();
		// "만화 영화 추천" names "만화 영화" as its parent, so after insPattern its P_PAT_SEQ must point at
		// that pattern's final row.
		temp("만화 영화", "N", "D D", "만화 영화");
		temp("만화 영화 추천", "N", null, "만화 영화");
		temp("코로나19 백신", "G", null, "코로나19 백신");
		Db.exec("INSERT INTO ANA_NEW_WORD (WORD_NM) VALUES ('신조어'), ('신조어'), ('밈')");
	}

	@AfterAll
	static void cleanUp() throws Exception {
		Db.exec("DELETE FROM ANA_PATTERN_INFO_V3_TEMP WHERE SYSTEM_KEY = ?", KEY);
		Db.dropPatterns(KEY);
		Db.exec("DELETE FROM ANA_NEW_WORD WHERE WORD_NM IN ('신조어', '밈')");
		Db.exec("DELETE FROM ANA_DEFAULT_DICTIONARY WHERE WORD_NM IN ('신조어', '밈')");
	}

	@Test
	void tempPatternsBecomeFinalDictionaryPatterns() throws Exception {
		AnaDictionary dic = new AnaDictionary();
		dic.anaTempDic();
		assertEquals("[N,F,2]([D]만화,[D]영화)", Db.value("SELECT PATTERN_WORD FROM ANA_PATTERN_INFO_V3_TEMP WHERE WORD_NM = '만화 영화'"));
		assertEquals("만화 영화", Db.value("SELECT ANA_WORD FROM ANA_PATTERN_INFO_V3_TEMP WHERE WORD_NM = '만화 영화'"));
		// With no search type every word is marked [D], and the bracket range reads 2 for two
		// words and 4 for three, although the row's SEARCH_RANGE is 0.
		assertEquals("[N,F,4]([D]만화,[D]영화,[D]추천)", Db.value("SELECT PATTERN_WORD FROM ANA_PATTERN_INFO_V3_TEMP WHERE WORD_NM = '만화 영화 추천'"));
		// Type G keeps the whole phrase as one bracketed pattern instead of splitting it at the
		// space.
		assertEquals("[G](코로나19 백신)", Db.value("SELECT PATTERN_WORD FROM ANA_PATTERN_INFO_V3_TEMP WHERE WORD_NM = '코로나19 백신'"));

		dic.insPattern();
		dic.insPattern();
		HashMap<String, ArrayList<PatternVo>> loaded = new AnalysisDao().loadDictionary(KEY, "KOR", "");
		ArrayList<PatternVo> words = loaded.get("D");
		// Exactly two 'D' patterns after two insPattern runs shows the second run inserted no
		// duplicates.
		assertEquals(2, words.size());
		PatternVo child = words.get(0);
		assertEquals("만화 영화 추천", child.getWord_nm());
		assertEquals("만화 영화", child.getP_word_nm());
		assertEquals(words.get(1).getPat_seq(), child.getP_pat_seq());
		assertEquals("1:3:1:N", child.getCodes());
		assertEquals("코로나19 백신", loaded.get("G").get(0).getSearchf().getAna_word());
	}

	@Test
	void newWordsAreAddedToTheDefaultDictionaryOnce() throws Exception {
		AnaDictionary dic = new AnaDictionary();
		// ANA_NEW_WORD lists 신조어 twice and dictionIns runs twice, yet each word must appear only
		// once in the default dictionary.
		dic.dictionIns();
		dic.dictionIns();
		assertEquals("1", Db.value("SELECT COUNT(*) FROM ANA_DEFAULT_DICTIONARY WHERE WORD_NM = '신조어'"));
		assertEquals("1", Db.value("SELECT COUNT(*) FROM ANA_DEFAULT_DICTIONARY WHERE WORD_NM = '밈'"));
	}

	@Test
	void printsAnalysedWords() throws Exception {
		// Each comma-separated phrase prints its analysed stems on one line, each followed by a
		// space. Carriage returns are removed so the comparison also holds with CRLF line endings.
		assertEquals("밥 먹 \n주가 \n", Db.printed(() -> new AnaDictionary().test("밥 먹고,주가가")).replace("\r", ""));
	}
}
