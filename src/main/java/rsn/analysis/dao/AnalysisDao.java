/*
 * Loads the analysis reference data from a database: sentences to exclude, pattern dictionaries,
 * adverb and limit words, and sentences to exclude from related searches. The constructor reads a
 * properties resource into static connection settings, and getDirectConn reads those settings, so
 * an instance must be built before any connection is opened. Each load method opens its own
 * connection through getDirectConn and runs one query. It maps the rows into value objects and
 * closes the result set, statement and connection in its finally block. Any failure is printed and
 * rethrown to the caller.
 */
package rsn.analysis.dao;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;

import rsn.analysis.util.FileUtil;
import rsn.analysis.util.PatternParser;
import rsn.analysis.vo.AnaAdverbVo;
import rsn.analysis.vo.AnaNotSentence;
import rsn.analysis.vo.PatternVo;

/**
 * <p>Description: 분석 Dao 객체 </p>
 */

public class AnalysisDao {
	
	/**
	 * Resource name looked up first as a class-loader file and, when no file is returned, read
	 * from the current jar.
	 */
	private static String DB_PROPERTY = "analysis.properties";

	/**
	 * Compared with "mysql" in getDirectConn, so the properties must supply a dbms key; a missing
	 * key leaves null here and that comparison throws.
	 */
	private static String DB_DBMS = "";

	private static String DB_DRIVER = "";

	private static String DB_URL = "";

	private static String DB_USER = "";

	private static String DB_PASS = "";


	/**
	 * The settings are copied into static fields, so the latest instance's values apply to every
	 * instance. A settings file that cannot be read fails the construction with its cause.
	 */
	public AnalysisDao() {
		// Null means loadProperties builds a plain Properties with no default chain.
		Properties props = null;
        try {
			props = loadProperties(props);	
        } catch(Exception e) {
        	// The constructor declares no checked exceptions, so a load failure is rethrown
        	// unchecked with the original as its cause.
        	throw new IllegalStateException(e.getMessage(), e);
        }
        
        // getProperty returns null for any key absent from the resource.
        DB_DBMS = props.getProperty("dbms");
        DB_DRIVER = props.getProperty("driver");
        DB_URL = props.getProperty("url");
        DB_USER = props.getProperty("user");
        DB_PASS = props.getProperty("pass");
		
	}
	
    /**
     * When def is non-null it becomes the default table, so keys missing from the resource fall
     * back to it. Any read failure is rethrown with the file path, or the resource name when no
     * file was found.
     */
    private Properties loadProperties(Properties def) throws Exception {
        Properties properties = new Properties();

        if (def != null) {
            properties = new Properties(def);
        }

        File file = null;

        try {
            file = FileUtil.getClassLoaderFile(DB_PROPERTY);
            if (file != null) {
                // try-with-resources closes the stream even when load fails.
                try (FileInputStream in = new FileInputStream(file)) {
                    properties.load(in);
                }
            } else {
            	byte[] in = FileUtil.readByteFromCurrentJar(DB_PROPERTY);
                properties.load(new ByteArrayInputStream(in));
            }

            return properties;
        } catch (Exception e) {
            throw new Exception("Failure while trying to load properties file "+(file != null ? file.getPath() : DB_PROPERTY), e);
        }
    }
    
    /**
     * Each call builds a new pool and returns one connection of it. The pool keeps no idle
     * connection and runs no evictor, so closing the returned connection really closes it and
     * nothing of the pool is left behind.
     */
    public Connection getDirectConn() throws Exception {
    	Connection conn = null;
        ObjectPool objectPool = null;
        PoolingDataSource pds = null;

        // maxActive, whenExhaustedAction, maxWait, maxIdle, minIdle, testOnBorrow, testOnReturn,
        // timeBetweenEvictionRunsMillis, numTestsPerEvictionRun, minEvictableIdleTimeMillis, testWhileIdle
        objectPool = new GenericObjectPool(null, 
						        		5,
						        		GenericObjectPool.WHEN_EXHAUSTED_BLOCK,
						        		2000L,
						        		0,
						        		0,
						        		false,
						        		false,
						        		-1L,
						        		5,
						        		60000L,
						        		true);
        
        
        // Receives the four static settings, so a constructor must have loaded them before this
        // call.
        ConnectionFactory conFactory = new DBConnFactory(DB_DRIVER,DB_URL,DB_USER,DB_PASS);
        
        // Now we'll create the PoolableConnectionFactory, wrapping
        // the "real" Connection objects created by the ConnectionFactory
        // with the classes that implement the pooling functionality.

        PoolableConnectionFactory poolFactory = new PoolableConnectionFactory(conFactory,
													        		objectPool,
													        		null,
													        		null,
													        		true,
													        		true);
        
    	poolFactory.setDefaultAutoCommit(true);
        
    	// Only for mysql is a validation query set and the read-only default turned off.
    	if (DB_DBMS.equals("mysql")) {
			poolFactory.setValidationQuery("select 1"); 
			poolFactory.setDefaultReadOnly(false);
		}

        // construct PoolingDataSource using object pool,
        // serve up Connections using the pool as a source

        pds = new PoolingDataSource(objectPool);
        // The first borrow makes the pool create a connection through the factories above.
        conn = pds.getConnection();
    	
    	// Read-only is cleared on the connection itself too, in addition to the factory default.
    	if (DB_DBMS.equals("mysql"))
            conn.setReadOnly(false);
    	
    	return conn;
    }
	
	/***
	 * 비 고객 감성판다  ( 예 , 법원, 재판 )
	 */	
	public HashMap<String,ArrayList<AnaNotSentence>> loadNotSentence() throws Exception {
		// Groups sentences by language while keeping NS_SEQ order in each list. For example, rows
		// (s1,KOR), (s2,ENG), (s3,KOR) give {KOR:[s1,s3], ENG:[s2]}. A null language becomes a
		// null key, which HashMap accepts.
		HashMap<String,ArrayList<AnaNotSentence>> notSentenceMap = new HashMap<String,ArrayList<AnaNotSentence>>();
		Connection conn =null;
		Statement stmt = null ;
		ResultSet rs = null;
		
		try {
			conn = getDirectConn();
			stmt = conn.createStatement();
			String query = 	" SELECT n_sentence, source_type, lan "+
							" FROM ANA_NOT_SENTENCE "+
							" ORDER BY NS_SEQ ASC ";
			
			rs = stmt.executeQuery(query);
			 
			while(rs.next()) {
				
				AnaNotSentence ansf = new AnaNotSentence(rs.getString(1),	//sentence
																					rs.getString(2),					//source_type
					                                                                 rs.getString(3));					//lan
				
				// A language seen for the first time gets a new list. The put below is what stores
				// that new list in the map.
				ArrayList<AnaNotSentence> sentenceList = notSentenceMap.get(ansf.getLan()) ;	  // 언어별 Sentence List 생성
				if (sentenceList == null) { sentenceList = new ArrayList<AnaNotSentence>();	}

				sentenceList.add(ansf); 
				notSentenceMap.put( ansf.getLan() , sentenceList ); 
			}
			
			return notSentenceMap;
			
		}catch(Exception e) {
			// The exception is printed and then rethrown, so callers still see the failure.
			e.printStackTrace();
			throw e;
		}finally {

			// Resources are closed in reverse order of opening. Close errors are swallowed so they
			// cannot replace the exception from the try block.
			if (rs != null) { 
				try {rs.close();} catch (Exception ignored) { }
			}
			if (stmt != null) {
				try {stmt.close();}catch (Exception e) {}
			}
			if (conn != null) {
				try {conn.close();}catch (Exception e) {}
			}
		}
		
	}	
	
	
	
	/***
	 * 연관 제외 단어 (ic_type = 4) Load
	 */	
	public ArrayList<PatternVo> loadExceptRelationWord(int system_key , String language) throws Exception {
		// Longest WORD_NM first. Each row's codes come from one CONCAT of
		// type:code:weight:sentiment with no grouping, unlike loadDictionary.
		ArrayList<PatternVo> exceptList = new ArrayList<PatternVo>();
		Connection conn =null;
		PreparedStatement stmt = null ;
		ResultSet rs = null;
		
		try {
			conn = getDirectConn();
			String query = "";
			// system_key is an int appended into the SQL text. language is bound as the single
			// placeholder.
			query = new StringBuilder(" SELECT PAT_SEQ, WORD_NM, PATTERN_WORD, P_PAT_SEQ, P_WORD_NM, CONCAT(IC_TYPE, ':', IC_CODE,':',WEIGHTED_POINT, ':', SENTIMENT_YN) AS CODES, PATTERN_TYPE ")
				    		 .append(" FROM ANA_PATTERN_INFO_V3_USER ")
				    		 .append(" WHERE  ")
				    		 .append(" DC_SEQ = ").append(system_key).append(" ")
				    		 .append(" AND PAT_LANG = ? ")
				    		 .append(" AND USE_YN = 'Y' ")
				    		 .append(" AND ic_type = 4")  //상관없는 단어 , ic_type = 4 
				    		 .append(" ORDER BY length(WORD_NM) desc ").toString();
			stmt = conn.prepareStatement(query);
			stmt.setString(1, language);
				    		 
			rs = stmt.executeQuery();
			
			while(rs.next()) {
				// The constructor arguments follow select columns 1 to 7. getInt returns 0 for a
				// NULL P_PAT_SEQ.
				PatternVo pv = new PatternVo(rs.getInt(1)       //pat_seq
												, rs.getString(2)    //word_nm
												, rs.getString(3) //pattern_word
												, rs.getInt(4)    //p_pat_seq
												, rs.getString(5) //p_word_nm
												, rs.getString(6) //codes
												, rs.getString(7)); //pattern_type
				
				exceptList.add(pv);
			}
			return exceptList;
			
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {

			if (rs != null) {
				try {rs.close();} catch (Exception ignored) { }
			}
			if (stmt != null) {
				try {stmt.close();}catch (Exception e) {}
			}
			if (conn != null) {
				try {conn.close();}catch (Exception e) {}
			}
		}
		
	}
	
	
	/***
	 * 키워드 사전
	 * 
	 * 1. 고정 고유명
	 * 2. 시스템 키워드
	 * 3. 사용자 키워드 
	 */	
	
	public HashMap<String, ArrayList<PatternVo>> loadDictionary(int system_key , String language, String ana_type) throws Exception {
		HashMap<String, ArrayList<PatternVo>> patternMap = new HashMap<String, ArrayList<PatternVo>>();
		ArrayList<PatternVo> guList = new ArrayList<PatternVo>();
		ArrayList<PatternVo> firstDicList = new ArrayList<PatternVo>();
		ArrayList<PatternVo> firstMatList = new ArrayList<PatternVo>();
		Connection conn =null;
		PreparedStatement stmt = null ;
		ResultSet rs = null;
		
		try {
			conn = getDirectConn();
			String query = "";
			
			// ana_type is compared case-insensitively with "user_dic". Any other value, including
			// null, takes the system dictionary query.
			if (ana_type!=null && ana_type.toLowerCase().equals("user_dic".toLowerCase())) {

					// Rows are grouped by WORD_NM, and GROUP_CONCAT joins their codes with commas.
					// For example, two rows of one word with 1:10:5:Y and 2:3:1:N give CODES
					// "1:10:5:Y,2:3:1:N". Type 4 words are left to loadExceptRelationWord.
					query = new StringBuilder(" SELECT PAT_SEQ, WORD_NM, PATTERN_WORD, P_PAT_SEQ, P_WORD_NM, GROUP_CONCAT(CONCAT(IC_TYPE, ':', IC_CODE,':',WEIGHTED_POINT, ':', SENTIMENT_YN)) AS CODES, PATTERN_TYPE ")
							 .append(" FROM ANA_PATTERN_INFO_V3_USER ")
							 .append(" WHERE  ")
							 .append(" DC_SEQ = ").append(system_key).append(" ")
							 .append(" AND PAT_LANG = ? ")
							 .append(" AND ic_type != 4") //상관없는 단어 제외 
							 .append(" AND USE_YN = 'Y' ")
							 .append(" GROUP BY WORD_NM  ")
							 .append(" ORDER BY length(WORD_NM) desc ").toString();
				
			}else {
			
				//고정명사 포함  
				query = new StringBuilder(" SELECT B.PAT_SEQ, C.WORD_NM, C.PATTERN_WORD,  P_PAT_SEQ, P_WORD_NM, CODES, PATTERN_TYPE ")
						 .append(" FROM( ")
						 .append(" SELECT PAT_SEQ, GROUP_CONCAT(CONCAT(A.IC_TYPE, ':', A.IC_CODE,':',A.WEIGHTED_POINT, ':', A.SENTIMENT_YN)) AS CODES ")
						 .append(" FROM ANA_PATTERN_INFO_V3_SYSTEM_IDX_2 A ")
						 .append(" WHERE A.SYSTEMKEY = ").append(system_key).append(" ")
						 .append(" AND PAT_LANG = ? ")
						 .append(" GROUP BY A.PAT_SEQ ")
						 .append(" )B, ANA_PATTERN_INFO_V3_2 C ")
						 .append(" WHERE ")
						 .append(" C.PAT_SEQ = B.PAT_SEQ AND reg_yn= 'Y' ")
						 .append(" ORDER BY LENGTH(WORD_NM) DESC  ").toString();
			}
					// Both query texts contain exactly one placeholder, the language.
					stmt = conn.prepareStatement(query);
					stmt.setString(1, language);
					
					rs = stmt.executeQuery();
					 
					while(rs.next()) {
						
						PatternVo pv = new PatternVo(rs.getInt(1),     	    //pat_seq
								                                 rs.getString(2),   	//word_nm
								                                 rs.getString(3),	//pattern_word
								                                 rs.getInt(4),    		//p_pat_seq
								                                 rs.getString(5),       //p_word_nm
								                                 rs.getString(6),       //codes
								                                 rs.getString(7));       //pattern_type
						
						// The search form must be parsed first, because the bucket choice below
						// reads getSearchf.
						pv.setSearchf(PatternParser.patternParser(pv.getPattern_word(), pv.getPattern_type()));
						// A fixed-noun pattern type goes to guList. Other patterns are split by
						// their first search type into the dictionary list or the match list. Each
						// list keeps the longest-word-first query order.
						if(PatternParser.RSN_SEARCH_PATTERN_TYPE_GOYU.equals(pv.getPattern_type())){
							guList.add(pv);
						} else {
							if(PatternParser.RSN_SEARCH_WORD_TYPE_DIC.equals(pv.getSearchf().getFirst_search_type())){
								firstDicList.add(pv);
							} else {
								firstMatList.add(pv);
							}
						}
					}
					
					// All three keys are always present, with an empty list when no row matched.
					patternMap.put(PatternParser.RSN_SEARCH_PATTERN_TYPE_GOYU, guList);				  
					patternMap.put(PatternParser.RSN_SEARCH_WORD_TYPE_DIC, firstDicList);				  
					patternMap.put(PatternParser.RSN_SEARCH_WORD_TYPE_MAT, firstMatList);				  
					   
					return patternMap;
			
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {

			if (rs != null) {
				try {rs.close();} catch (Exception ignored) { }
			}
			if (stmt != null) {
				try {stmt.close();}catch (Exception e) {}
			}
			if (conn != null) {
				try {conn.close();}catch (Exception e) {}
			}
		}
		
	}
	
	/***
	 *   제한단어 관련  Load Adverb
	 */
	
	public HashMap<Integer, ArrayList<AnaAdverbVo>> loadAdverb(String lan) throws Exception {
	    // Key 1 holds positive entries and key 2 holds negative ones. Both keys are seeded so get
	    // below never returns null.
	    HashMap<Integer, ArrayList<AnaAdverbVo>> resultMap = new HashMap<Integer, ArrayList<AnaAdverbVo>>();
	    resultMap.put(1, new ArrayList<AnaAdverbVo>());
	    resultMap.put(2, new ArrayList<AnaAdverbVo>());

		Connection conn =null;
		PreparedStatement stmt = null ;
		ResultSet rs = null;

		try {
			conn = getDirectConn();
			
			String query = new StringBuilder("   SELECT PAT_SEQ, WORD_NM , PATTERN_WORD, PAT_POSITION, PAT_EXPRESSION, PAT_DISTANCE, PAT_DATE, GRAM, PAT_LANG, GU_YN ") 
							 .append(" FROM ANA_PATTERN_V3_ADVERB ") 
							 .append(" WHERE USE_YN = 'Y' ")
							 .append("  AND PAT_LANG = ?  ")
							 .append(" ORDER BY PAT_SEQ ASC ").toString();
			stmt = conn.prepareStatement(query);
			stmt.setString(1, lan);
			
			rs = stmt.executeQuery();
			 
			ArrayList<AnaAdverbVo> tempList = null;
			
			while(rs.next()) {
                // Routing by expression, ignoring case: "a" goes to both lists, "p" only to 1, "n"
                // only to 2, and any other value to neither.
                AnaAdverbVo entity = new AnaAdverbVo();
				entity.setPat_seq(rs.getInt(1));
				entity.setWord_nm(rs.getString(2));
				entity.setPattern_word(rs.getString(3));
				entity.setPat_position(rs.getString(4));
				entity.setPat_expression(rs.getString(5));
				entity.setPat_distance(rs.getInt(6));
				entity.setPat_date(rs.getString(7));
				entity.setGram(rs.getInt(8));
				entity.setPat_lang(rs.getString(9));
				entity.setGu_yn(rs.getString(10));
				
                //긍정
				if (entity.getPat_expression().toLowerCase().equals("a") || entity.getPat_expression().toLowerCase().equals("p")){
					tempList = resultMap.get(1);
					tempList.add(entity);
					resultMap.put(1, tempList);
				}
				
				//부정
				if (entity.getPat_expression().toLowerCase().equals("a") || entity.getPat_expression().toLowerCase().equals("n")){
					tempList = resultMap.get(2);
					tempList.add(entity);
					resultMap.put(2, tempList);
				}
			}
			
			return resultMap;
			
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {

			if (rs != null) {
				try {rs.close();} catch (Exception ignored) { }
			}
			if (stmt != null) {
				try {stmt.close();}catch (Exception e) {}
			}
			if (conn != null) {
				try {conn.close();}catch (Exception e) {}
			}
		}
		
	}	
	

	/***
	 *   연관검색어  관련  Load   / type : ana_not_issue_sentence = 3
	 */
	
	public ArrayList<AnaNotSentence> loadAnaRelationNotSentence(int system_key , String lan) throws Exception {
	    // Returns only sentences of ns_type 3 for this system and language, longest first.
	    ArrayList<AnaNotSentence> wordList = new ArrayList<AnaNotSentence>();
		
		Connection conn =null;
		PreparedStatement stmt = null ;
		ResultSet rs = null;

		try {
			conn = getDirectConn();
			
			String query = new StringBuilder("   SELECT N_SENTENCE, LAN ") 
											.append(" FROM ANA_NOT_ISSUE_SENTENCE ") 
											.append(" WHERE USE_YN = 'Y' AND ns_type = 3 ")
											.append(" AND LAN = ?  ")
											.append(" AND system_key = '").append(system_key).append("'  ")
											.append(" ORDER BY LENGTH(N_SENTENCE) DESC ").toString();
			// system_key is appended as a quoted literal in the SQL text, while lan is bound as
			// the placeholder.
			stmt = conn.prepareStatement(query);
			stmt.setString(1, lan);
			
			rs = stmt.executeQuery();
			 
			while(rs.next()) {
				// Uses the two-argument constructor, so no source type is set.
				wordList.add(new AnaNotSentence(rs.getString(1),rs.getString(2)));
			}
			
			return wordList;
			
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {

			if (rs != null) {
				try {rs.close();} catch (Exception ignored) { }
			}
			if (stmt != null) {
				try {stmt.close();}catch (Exception e) {}
			}
			if (conn != null) {
				try {conn.close();}catch (Exception e) {}
			}
		}
		
	}		


	/**
	 * Loads the settings by constructing the DAO, then reads the dictionary for system key 1 and
	 * language KOR. "user" is not "user_dic", so the system query path runs.
	 */
	public static void main(String[] args) {
		AnalysisDao dao = new AnalysisDao();
		try {
			dao.loadDictionary(1, "KOR" , "user");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
