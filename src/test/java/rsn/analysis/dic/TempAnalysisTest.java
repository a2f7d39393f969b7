/*
 * Runs TempAnalysis and TempAnalysisDao over rows in Z_NEW_ANALYSIS_DATA and ANA_CODE. anaData
 * analyses each stored text and logs the matched patterns. The DAO pages the data by D_SEQ, lists
 * codes and writes new codes back.
 */
package rsn.analysis.dic;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rsn.analysis.Db;
import rsn.analysis.job.LogFileParser;

class TempAnalysisTest {

	@BeforeAll
	static void rows() throws Exception {
		cleanUp();
		// The G pattern 코로나19 occurs in both inserted texts, once in a title and once in a body.
		Db.pattern(950201, "코로나19", "[G](코로나19)", "G", "KOR", 1, "3:7:1:N");
		Db.exec("INSERT INTO Z_NEW_ANALYSIS_DATA (D_SEQ, TITLE, TEXT, CODE) VALUES (950201, '코로나19', '백신', 3), (950202, '오늘', '코로나19 주가', 5)");
		Db.exec("INSERT INTO ANA_CODE (CODE, CODE_NAME, GROUP_CODE, P_CODE) VALUES (95021, '음식', 5, 1), (95022, '상위', 5, 0), (95023, '기타', 6, 1)");
	}

	@AfterAll
	static void cleanUp() throws Exception {
		Db.exec("DELETE FROM ANA_PATTERN_INFO_V3_2 WHERE PAT_SEQ = 950201");
		Db.exec("DELETE FROM ANA_PATTERN_INFO_V3_SYSTEM_IDX_2 WHERE PAT_SEQ = 950201");
		Db.exec("DELETE FROM Z_NEW_ANALYSIS_DATA WHERE D_SEQ IN (950201, 950202)");
		Db.exec("DELETE FROM ANA_CODE WHERE CODE IN (95021, 95022, 95023)");
	}

	@Test
	void batchAnalysesEveryStoredText() throws Exception {
		LogFileParser parser = new LogFileParser();
		// on a new checkout the log file is made by the first analysis
		long before = java.nio.file.Files.exists(java.nio.file.Paths.get("logs/pat_log.log"))
				? parser.patternLogSpliter("logs/pat_log.log").getOrDefault("950201", 0L) : 0L;
		new TempAnalysis().anaData();
		// Two more hits for pattern 950201, one for each inserted row.
		assertEquals(before + 2, parser.patternLogSpliter("logs/pat_log.log").get("950201"));
	}

	@Test
	void daoPagesCodesAndWritesNewCodes() throws Exception {
		TempAnalysisDao dao = new TempAnalysisDao();
		try {
			// Paging returns rows after the given D_SEQ, so from 950201 only 950202 comes back.
			ArrayList<TempVo> page = dao.getDataList(950201);
			assertEquals(1, page.size());
			assertEquals("코로나19 주가", page.get(0).getText());
			ArrayList<TempVo> codes = dao.getCodeList();
			assertEquals("음식", new TempAnalysis().codeNm(codes, 95021));
			// 95021 (P_CODE 1) is expected to give its name and 95022 (P_CODE 0) an empty string.
			assertEquals("", new TempAnalysis().codeNm(codes, 95022));

			dao.patternUpdate(950201, 7);
			TempVo f = new TempVo();
			f.setD_seq(950202);
			f.setNew_code1("3");
			f.setNew_code1_word("코로나19");
			// Only the NEW_CODE1 fields are set, and NEW_CODE2 is expected to read back as the
			// text "null".
			dao.patternUpdate(f);
			assertEquals("7", Db.value("SELECT NEW_CODE FROM Z_NEW_ANALYSIS_DATA WHERE D_SEQ = 950201"));
			assertEquals("코로나19", Db.value("SELECT NEW_CODE1_WORD FROM Z_NEW_ANALYSIS_DATA WHERE D_SEQ = 950202"));
			assertEquals("null", Db.value("SELECT NEW_CODE2 FROM Z_NEW_ANALYSIS_DATA WHERE D_SEQ = 950202"));
		} finally {
			dao.conClose();
		}
	}
}
