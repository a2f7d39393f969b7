/*
 * Helpers for database tests. exec and value each open and close their own connection from
 * AnalysisDao. pattern and dropPatterns add and remove final-dictionary rows by system key, and
 * printed captures what a job writes to System.out as UTF-8 text.
 */
package rsn.analysis;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import rsn.analysis.dao.AnalysisDao;

/** Test rows on the database of analysis.properties, and what a job prints. */
public final class Db {

	public interface Job {
		void run() throws Exception;
	}

	/**
	 * System.out is restored in finally, so a throwing job does not leave output redirected; the
	 * job's exception still propagates.
	 */
	public static String printed(Job job) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			job.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	public static void exec(String sql, Object... params) throws Exception {
		try (Connection conn = new AnalysisDao().getDirectConn(); PreparedStatement stmt = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) stmt.setObject(i + 1, params[i]);
			stmt.execute();
		}
	}

	public static String value(String sql, Object... params) throws Exception {
		try (Connection conn = new AnalysisDao().getDirectConn(); PreparedStatement stmt = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) stmt.setObject(i + 1, params[i]);
			try (ResultSet rs = stmt.executeQuery()) {
				// Only the first column of the first row, read as a string; null when the query
				// returns no rows.
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	/** A final-dictionary pattern (its own parent) with one code row for the system key. */
	public static void pattern(int patSeq, String wordNm, String patternWord, String type, String lan, int systemKey, String code) throws Exception {
		// code is "IC_TYPE:IC_CODE:WEIGHTED_POINT:SENTIMENT_YN", e.g. "1:1:2:Y" gives type 1, code
		// 1, weight 2 and sentiment Y; fewer than four parts throws
		// ArrayIndexOutOfBoundsException.
		String[] c = code.split(":");
		exec("INSERT INTO ANA_PATTERN_INFO_V3_2 (PAT_SEQ, WORD_NM, PATTERN_WORD, P_PAT_SEQ, P_WORD_NM, PATTERN_TYPE, PAT_LANG, REG_YN) VALUES (?,?,?,?,?,?,?,'Y')",
				patSeq, wordNm, patternWord, patSeq, wordNm, type, lan);
		exec("INSERT INTO ANA_PATTERN_INFO_V3_SYSTEM_IDX_2 (PAT_SEQ, IC_TYPE, IC_CODE, WEIGHTED_POINT, SENTIMENT_YN, SYSTEMKEY, PAT_LANG) VALUES (?,?,?,?,?,?,?)",
				patSeq, c[0], c[1], c[2], c[3], systemKey, lan);
	}

	public static void dropPatterns(int systemKey) throws Exception {
		// Pattern rows go first because the subquery finds them through the code rows that the
		// next statement deletes.
		exec("DELETE FROM ANA_PATTERN_INFO_V3_2 WHERE PAT_SEQ IN (SELECT PAT_SEQ FROM ANA_PATTERN_INFO_V3_SYSTEM_IDX_2 WHERE SYSTEMKEY = ?)", systemKey);
		exec("DELETE FROM ANA_PATTERN_INFO_V3_SYSTEM_IDX_2 WHERE SYSTEMKEY = ?", systemKey);
	}
}
