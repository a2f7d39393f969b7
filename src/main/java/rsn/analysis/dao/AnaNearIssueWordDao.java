/*
 * Reads database settings from a properties file and runs three read-only queries against issue
 * keyword, issue code and sample tables, mapping each row into a value object or a map. The
 * constructor loads analysis.properties and writes the settings into static fields, so the most
 * recently built instance's settings apply to every instance. Each query method opens its own
 * connection through getDirectConn, builds its SQL by concatenating the arguments into the text,
 * and reads columns by position. Each one closes its result set, statement and connection in a
 * finally block.
 */
package rsn.analysis.dao;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;

import rsn.analysis.util.FileUtil;
import rsn.analysis.vo.near.CategoryVo;
import rsn.analysis.vo.near.NearIssueWordVo;

public class AnaNearIssueWordDao {
	/**
	 * Resource name used for both lookups in loadProperties: first as a class-loader file, then as
	 * an entry of the running jar.
	 */
	private static String DB_PROPERTY = "analysis.properties";
	/**
	 * Empty until a constructor runs. In getDirectConn only the value "mysql" changes behaviour.
	 */
	private static String DB_DBMS = "";
	private static String DB_DRIVER = "";
	private static String DB_URL = "";
	private static String DB_USER = "";
	private static String DB_PASS = "";
	
	public AnaNearIssueWordDao() {
		Properties props = null;
		try {
			// No defaults are passed in. Any load failure becomes an IllegalStateException, so
			// construction fails instead of leaving the settings empty.
			props = loadProperties(props);
		} catch(Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		
		// Properties.getProperty returns null for a missing key, so an absent key leaves the
		// matching field null.
		DB_DBMS = props.getProperty("dbms");
		DB_DRIVER = props.getProperty("driver");
		DB_URL = props.getProperty("url");
		DB_USER = props.getProperty("user");
		DB_PASS = props.getProperty("pass");
	}
	
	/**
	 * Keys missing from the loaded file fall back to def when def is non-null. The class-loader
	 * file is preferred, and the jar bytes are read only when FileUtil returns null for it.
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
	            try (FileInputStream in = new FileInputStream(file)) {
	                properties.load(in);
	            }
	            
	            return properties;
	        } else {
	        	// not found on the class path: read it from the running jar
	        	byte[] in = FileUtil.readByteFromCurrentJar(DB_PROPERTY);
		        properties.load(new ByteArrayInputStream(in));
		            
		        return properties;
	        }
	    } catch (Exception e) {
	        // The message names the file path when the file was found, and otherwise the resource
	        // name.
	        throw new Exception("Failure while trying to load properties file "+(file != null ? file.getPath() : DB_PROPERTY), e);
	    }
	} 
	
	/**
	 * Each call builds a new pool and data source that keep no idle connection and run no evictor,
	 * so closing the returned connection really closes it.
	 */
	public Connection getDirectConn() throws Exception  {
		Connection conn = null;
	
		ObjectPool objectPool = null;
		PoolingDataSource pds = null;
		
		// maxActive 5, block when exhausted, 2s max wait, no idle connection, no evictor
		objectPool = new GenericObjectPool(null,5, GenericObjectPool.WHEN_EXHAUSTED_BLOCK, 2000L, 0,0,false,false,-1,5,60000,true);
		ConnectionFactory conFactory = new DBConnFactory(DB_DRIVER, DB_URL, DB_USER, DB_PASS);
		// The trailing true,true set read-only and auto-commit as the defaults for every
		// connection. In commons-dbcp this constructor also installs itself as objectPool's
		// factory, so it must exist before getConnection.
		PoolableConnectionFactory poolFactory = new PoolableConnectionFactory(conFactory, objectPool, null,null, true,true);
		poolFactory.setDefaultAutoCommit(true);
		
		// Only for "mysql" is a validation query set and the read-only default turned off. Any
		// other dbms value keeps the read-only default from the constructor and has no validation
		// query.
		if(DB_DBMS.equals("mysql")) {
			poolFactory.setValidationQuery("select 1");
			poolFactory.setDefaultReadOnly(false);
		}
		
		pds = new PoolingDataSource(objectPool);
		
		conn = pds.getConnection();
		// Read-only is also cleared on the borrowed connection itself, not just in the factory
		// default.
		if(DB_DBMS.equals("mysql")) conn.setReadOnly(false);
		
		return conn;
	}
	
	/**
	 * Returns one object per ANA_ISSUE_KEYWORD_CODE row matching the given systemkey and ik_type,
	 * with its keyword word, its parent keyword word and its issue code attributes. The ic_type
	 * and ic_code filters are added only when greater than zero. For example, ic_type 0 with
	 * ic_code 7 adds only IC_CODE = 7 to the T3 subquery.
	 */
	public List<NearIssueWordVo> getIssueWord(NearIssueWordVo param) throws Exception {
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			conn = getDirectConn();
			stmt = conn.createStatement();
			StringBuffer querySb = new StringBuffer();
			querySb.append("\nSELECT T1.ikc_seq, T2.ik_word, T1.systemkey, T1.ic_type, T1.ic_code, T3.ic_ptype, T3.ic_pcode,");
			querySb.append("\n       T1.ik_seq, T1.ik_type, T1.ikc_p_seq, T3.product_brand_type, T3.ic_search_p_type, T3.ic_search_p_code,");
			querySb.append("\n       T1.ikc_gu_yn, T1.ikc_find_type, T1.ikc_length, T1.ik_p_seq, T4.ik_word AS ik_p_word");
			querySb.append("\nFROM (SELECT *");
			querySb.append("\n      FROM ANA_ISSUE_KEYWORD_CODE");
			querySb.append("\n      WHERE systemkey = " + param.getSystemkey());
			querySb.append("\n      AND ik_type = " + param.getIk_type() + ") T1");
			querySb.append("\n      LEFT JOIN");
			querySb.append("\n      (SELECT *");
			querySb.append("\n      FROM ANA_ISSUE_KEYWORD");
			querySb.append("\n      WHERE 1 = 1) T4 ON T1.ik_p_seq = T4.ik_seq,");
			querySb.append("\n      (SELECT *");
			querySb.append("\n      FROM ANA_ISSUE_KEYWORD");
			querySb.append("\n      WHERE 1 = 1) T2,");
			querySb.append("\n      (SELECT T1.*, T2.PRODUCT_BRAND_TYPE, T2.IC_SEARCH_P_TYPE, T2.IC_SEARCH_P_CODE");
			querySb.append("\n      FROM ANA_ISSUE_CODE T1 LEFT JOIN ANA_NEAR_ISSUE_CODE_ATTRIBUTE T2");
			querySb.append("\n      ON T1.IC_SEQ = T2.IC_SEQ");
			querySb.append("\n      WHERE T1.systemkey = " + param.getSystemkey());
			if(param.getIc_type() > 0) querySb.append("\n      AND T1.IC_TYPE = " + param.getIc_type());
			if(param.getIc_code() > 0) querySb.append("\n      AND T1.IC_CODE = " + param.getIc_code());
			querySb.append("\n      ) T3");
			// These WHERE conditions turn the comma-joined tables into inner joins; T4 stays a LEFT
			// JOIN, so a row whose ik_p_seq matches no keyword is kept with no ik_p_word.
			querySb.append("\nWHERE T1.ik_seq = T2.ik_seq");
			// T4 comes from a LEFT JOIN, so the IS NULL branch keeps rows whose parent keyword is
			// missing.
			querySb.append("\nAND (T4.ik_seq IS NULL OR T1.ik_p_seq = T4.ik_seq)");
			querySb.append("\nAND T1.IC_TYPE = T3.IC_TYPE");
			querySb.append("\nAND T1.IC_CODE = T3.IC_CODE");
			
			rs = stmt.executeQuery(querySb.toString());

			List<NearIssueWordVo> result = new ArrayList<NearIssueWordVo>();

			// The indexes 1 to 18 follow the SELECT list order, so reordering the SELECT means
			// renumbering these reads. getInt gives 0 for SQL NULL, so a code with no attribute
			// row gets product_brand_type, ic_search_p_type and ic_search_p_code of 0, and
			// getString gives null.
			while(rs.next()) {
				NearIssueWordVo data = new NearIssueWordVo();
				data.setIkc_seq(rs.getInt(1));
				data.setIk_word(rs.getString(2));
				data.setSystemkey(rs.getInt(3));
				data.setIc_type(rs.getInt(4));
				data.setIc_code(rs.getInt(5));
				data.setIc_ptype(rs.getInt(6));
				data.setIc_pcode(rs.getInt(7));
				data.setIk_seq(rs.getInt(8));
				data.setIk_type(rs.getInt(9));
				data.setIkc_p_seq(rs.getInt(10));
				data.setProduct_brand_type(rs.getInt(11));
				data.setIc_search_p_type(rs.getInt(12));
				data.setIc_search_p_code(rs.getInt(13));
				data.setIkc_gu_yn(rs.getString(14));
				data.setIkc_find_type(rs.getInt(15));
				data.setIkc_length(rs.getInt(16));
				data.setIk_p_seq(rs.getInt(17));
				data.setIk_p_word(rs.getString(18));
				
				result.add(data);
			}

			return result;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Each close is guarded on its own, so a failure closing the result set or statement
			// still lets the connection close.
			if(rs!=null) try {rs.close();} catch(Exception e){}
			if(stmt!=null) try{stmt.close();} catch(Exception e){}
			if(conn!=null) try {conn.close();} catch(Exception e){}
		}
	}
	
	/**
	 * Lists only issue codes with IC_TYPE 4 for the given systemKey, with their attribute row
	 * joined when one exists. A code without one gets 0 for columns 6 to 9.
	 */
	public List<CategoryVo> getCategoryList(int systemKey) throws Exception {
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			conn = getDirectConn();
			stmt = conn.createStatement();
			StringBuffer querySb = new StringBuffer();
			querySb.append("\nSELECT T1.ic_name, T1.ic_type, T1.ic_code, T1.ic_ptype, T1.ic_pcode,");
			querySb.append("\n	   T2.product_brand_type, T2.ic_search_p_type, T2.ic_search_p_code,");
			querySb.append("\n	   T2.item_category_range");
			querySb.append("\nFROM ANA_ISSUE_CODE T1 LEFT JOIN ANA_NEAR_ISSUE_CODE_ATTRIBUTE T2");
			querySb.append("\nON T1.IC_SEQ = T2.IC_SEQ");
			querySb.append("\nWHERE T1.IC_TYPE = 4");
			querySb.append("\nAND T1.systemkey=" + systemKey);
			rs = stmt.executeQuery(querySb.toString());

			List<CategoryVo> result = new ArrayList<CategoryVo>();

			// Columns are read by position in SELECT order.
			while(rs.next()) {
				CategoryVo data = new CategoryVo();
				data.setIc_name(rs.getString(1));
				data.setIc_type(rs.getInt(2));
				data.setIc_code(rs.getInt(3));
				data.setIc_ptype(rs.getInt(4));
				data.setIc_pcode(rs.getInt(5));
				data.setProduct_brand_type(rs.getInt(6));
				data.setIc_search_p_type(rs.getInt(7));
				data.setIc_search_p_code(rs.getInt(8));
				data.setItem_category_range(rs.getInt(9));
				
				result.add(data);
			}

			return result;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if(rs!=null) try {rs.close();} catch(Exception e){}
			if(stmt!=null) try{stmt.close();} catch(Exception e){}
			if(conn!=null) try {conn.close();} catch(Exception e){}
		}
	}
	
	/**
	 * Pages by key: returns up to row rows with seq greater than the given seq, in ascending seq
	 * order. For example, seq 100 and row 50 starts at the first seq above 100. Passing the last
	 * returned seq fetches the next page.
	 */
	public List<HashMap<String,String>> getSampleData(int seq, int row) throws Exception {
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			conn = getDirectConn();
			stmt = conn.createStatement();
			StringBuffer querySb = new StringBuffer();
			querySb.append("\n SELECT seq, i_title, i_content");
			querySb.append("\n FROM FOOD_ITEM_SAMPLE_DATA_TESTER");
			querySb.append("\n WHERE seq > " + seq);
			querySb.append("\n ORDER BY seq");
			querySb.append("\n limit " + row);
			rs = stmt.executeQuery(querySb.toString());

			List<HashMap<String,String>> result = new ArrayList<HashMap<String,String>>();

			// Every column, seq included, is stored as a string, and a NULL column becomes a null
			// map value.
			while(rs.next()) {
				HashMap<String,String> data = new HashMap<String,String>();
				data.put("seq", rs.getString(1));
				data.put("i_title", rs.getString(2));
				data.put("i_content", rs.getString(3));
				
				result.add(data);
			}

			return result;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closed in reverse order of opening, each close guarded separately.
			if(rs!=null) try {rs.close();} catch(Exception e){}
			if(stmt!=null) try{stmt.close();} catch(Exception e){}
			if(conn!=null) try {conn.close();} catch(Exception e){}
		}
	}
}
