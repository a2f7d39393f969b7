/*
 * Moves dictionary data between tables. getTempDictionary reads the active temporary patterns and
 * patternUpdate writes their parsed pattern back. getMaxPatSeq, getSelPatSeq, getP_PatVal and
 * getSelPatCnt supply the keys and duplicate checks a caller needs before insMainPattern and
 * insSubPattern write final-dictionary rows. getNewWord, wordCnt and defaultDicIns do the same for
 * new words and the default dictionary. Every query goes through prepare, which binds the
 * parameters by position.
 */
package rsn.analysis.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import rsn.analysis.dic.AnaDicVo;

/**
 * <p>Description: 사전 관리 Dao 객체 (임시사전 -> 최종사전, 신규단어 -> 기본사전) </p>
 * One connection, opened by the constructor with AnalysisDao's settings, serves every call until
 * conClose.
 */
public class DictionaryDao {
	
	/**
	 * Shared by every query method, so calls made after conClose run against a closed connection.
	 */
	private Connection conn = null;
	
	public DictionaryDao() throws Exception {
		conn = new AnalysisDao().getDirectConn();
	}
	
	/**
	 * A failure while closing is swallowed, so this never throws; a second call only repeats the
	 * close.
	 */
	public void conClose(){
		if(conn != null)
			try {
				conn.close();
			} catch (Exception e) {
			}
	}
	
	/**
	 * Binds params in order to placeholders 1 to n with setObject, so the driver picks the SQL
	 * type from each Java type. The caller owns the returned statement and must close it.
	 */
	private PreparedStatement prepare(String query, Object... params) throws Exception {
		PreparedStatement stmt = conn.prepareStatement(query);
		for(int i = 0; i < params.length; i++){
			stmt.setObject(i + 1, params[i]);
		}
		return stmt;
	}
	
	/**
	 * Returns the affected row count; try-with-resources closes the statement even when execution
	 * throws.
	 */
	private int update(String query, Object... params) throws Exception {
		try(PreparedStatement stmt = prepare(query, params)){
			return stmt.executeUpdate();
		}
	}
	
	/** The first column of the first row, 0 when there is none. */
	private int selectInt(String query, Object... params) throws Exception {
		// The result set and the statement both close on return. A COUNT(*) query always yields
		// one row, so a 0 there is a real zero count.
		try(PreparedStatement stmt = prepare(query, params); ResultSet rs = stmt.executeQuery()){
			return rs.next() ? rs.getInt(1) : 0;
		}
	}
	
	/***
	 * 임시사전 (USE_YN = 'Y')
	 */
	public ArrayList<AnaDicVo> getTempDictionary() throws Exception {
		ArrayList<AnaDicVo> dicList = new ArrayList<AnaDicVo>();
		String query = " SELECT PAT_SEQ, WORD_NM, PATTERN_WORD, PATTERN_TYPE, SEARCH_TYPE, SEARCH_DIRECTION, SEARCH_RANGE, WEIGHTED_POINT, "
				+ " PAT_DATE, PAT_LANG, USE_YN, IC_TYPE, IC_CODE, P_WORD_NM, SYSTEM_KEY, SENTIMENT_YN "
				+ " FROM ANA_PATTERN_INFO_V3_TEMP WHERE USE_YN = ? ORDER BY PAT_SEQ ASC ";
		// Only rows with USE_YN 'Y' are read, in PAT_SEQ order, so the list keeps the table's
		// sequence order.
		try(PreparedStatement stmt = prepare(query, "Y"); ResultSet rs = stmt.executeQuery()){
			while(rs.next()){
				// Columns feed the AnaDicVo constructor by position, so the SELECT list and this
				// argument order must change together; getInt reads SQL NULL as 0.
				dicList.add(new AnaDicVo(rs.getInt(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5),
						rs.getString(6), rs.getInt(7), rs.getInt(8), rs.getString(9), rs.getString(10), rs.getString(11),
						rs.getInt(12), rs.getInt(13), rs.getString(14), rs.getInt(15), rs.getString(16)));
			}
		}
		return dicList;
	}
	
	public void patternUpdate(int pat_seq, String pattern_word, String ana_word) throws Exception {
		update(" UPDATE ANA_PATTERN_INFO_V3_TEMP SET PATTERN_WORD = ?, ANA_WORD = ? WHERE PAT_SEQ = ? ", pattern_word, ana_word, pat_seq);
	}
	
	/***
	 * 최종사전의 다음 PAT_SEQ
	 */
	public int getMaxPatSeq() throws Exception {
		// IFNULL turns an empty table into 1; otherwise the result is one past the highest key,
		// e.g. a maximum of 41 gives 42.
		return selectInt(" SELECT IFNULL(MAX(PAT_SEQ), 0) + 1 FROM ANA_PATTERN_INFO_V3_2 ");
	}
	
	/***
	 * 최종사전에 같은 패턴이 있으면 {PAT_SEQ, P_PAT_SEQ}, 없으면 {0, 0}
	 */
	public int[] getSelPatSeq(String pattern_word, String pat_lang) throws Exception {
		// {0, 0} stays when nothing matches. When several rows match, the ORDER BY and the single
		// rs.next() keep the smallest PAT_SEQ.
		int[] pat_seq = {0, 0};
		String query = " SELECT PAT_SEQ, P_PAT_SEQ FROM ANA_PATTERN_INFO_V3_2 WHERE PATTERN_WORD = ? AND PAT_LANG = ? ORDER BY PAT_SEQ ";
		try(PreparedStatement stmt = prepare(query, pattern_word, pat_lang); ResultSet rs = stmt.executeQuery()){
			if(rs.next()){
				pat_seq[0] = rs.getInt(1);
				pat_seq[1] = rs.getInt(2);
			}
		}
		return pat_seq;
	}
	
	/***
	 * 부모 패턴 : "1" = PAT_SEQ, "2" = WORD_NM (없으면 빈 맵)
	 */
	public HashMap<String, Object> getP_PatVal(String word_nm, String pat_lang, int pat_seq) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Joins the temp row of word_nm to the final row whose WORD_NM equals its P_WORD_NM.
		// Excluding pat_seq keeps a pattern from being returned as its own parent, and only the
		// lowest matching PAT_SEQ is kept.
		String query = " SELECT B.PAT_SEQ, B.WORD_NM FROM ANA_PATTERN_INFO_V3_TEMP A, ANA_PATTERN_INFO_V3_2 B "
				+ " WHERE A.WORD_NM = ? AND A.PAT_LANG = ? AND B.WORD_NM = A.P_WORD_NM AND B.PAT_SEQ <> ? ORDER BY B.PAT_SEQ ";
		try(PreparedStatement stmt = prepare(query, word_nm, pat_lang, pat_seq); ResultSet rs = stmt.executeQuery()){
			if(rs.next()){
				// Keys are the strings "1" and "2", so callers must check isEmpty before reading
				// them.
				map.put("1", rs.getInt(1));
				map.put("2", rs.getString(2));
			}
		}
		return map;
	}
	
	public void insMainPattern(AnaDicVo f) throws Exception {
		update(" INSERT INTO ANA_PATTERN_INFO_V3_2 (PAT_SEQ, WORD_NM, PATTERN_WORD, P_PAT_SEQ, P_WORD_NM, PATTERN_TYPE, PAT_LANG, REG_YN) VALUES (?, ?, ?, ?, ?, ?, ?, ?) ",
				f.getPat_seq(), f.getWord_nm(), f.getPattern_word(), f.getP_pat_seq(), f.getP_word_nm(), f.getPattern_type(), f.getPat_lang(), "Y");
	}
	
	public void insSubPattern(AnaDicVo f) throws Exception {
		// getSelPatCnt counts rows on the same PAT_SEQ, IC_TYPE, IC_CODE and SYSTEMKEY columns, so
		// a caller can call it first to avoid inserting a duplicate code row.
		update(" INSERT INTO ANA_PATTERN_INFO_V3_SYSTEM_IDX_2 (PAT_SEQ, IC_TYPE, IC_CODE, WEIGHTED_POINT, SENTIMENT_YN, SYSTEMKEY, PAT_LANG) VALUES (?, ?, ?, ?, ?, ?, ?) ",
				f.getPat_seq(), f.getIc_type(), f.getIc_code(), f.getWeighted_point(), f.getSentiment_yn(), f.getSystem_key(), f.getPat_lang());
	}
	
	public int getSelPatCnt(int pat_seq, int ic_type, int ic_code, int system_key) throws Exception {
		return selectInt(" SELECT COUNT(*) FROM ANA_PATTERN_INFO_V3_SYSTEM_IDX_2 WHERE PAT_SEQ = ? AND IC_TYPE = ? AND IC_CODE = ? AND SYSTEMKEY = ? ",
				pat_seq, ic_type, ic_code, system_key);
	}
	
	/***
	 * 신규 단어
	 */
	public ArrayList<AnaDicVo> getNewWord() throws Exception {
		ArrayList<AnaDicVo> wordList = new ArrayList<AnaDicVo>();
		try(PreparedStatement stmt = prepare(" SELECT SEQ, WORD_NM FROM ANA_NEW_WORD ORDER BY SEQ ASC "); ResultSet rs = stmt.executeQuery()){
			while(rs.next()){
				// Uses the two-argument AnaDicVo constructor, which carries only SEQ and WORD_NM.
				wordList.add(new AnaDicVo(rs.getInt(1), rs.getString(2)));
			}
		}
		return wordList;
	}
	
	public int wordCnt(String word_nm) throws Exception {
		// A count above 0 means the word is already present; defaultDicIns inserts without
		// checking this itself.
		return selectInt(" SELECT COUNT(*) FROM ANA_DEFAULT_DICTIONARY WHERE WORD_NM = ? ", word_nm);
	}
	
	public void defaultDicIns(String word_nm) throws Exception {
		update(" INSERT INTO ANA_DEFAULT_DICTIONARY (WORD_NM) VALUES (?) ", word_nm);
	}
}
