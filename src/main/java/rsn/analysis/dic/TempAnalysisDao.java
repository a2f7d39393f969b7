/*
 * Reads analysis rows and code names from a database and writes pattern codes back to those rows.
 * The constructor loads connection settings from a properties resource into static fields, which
 * all instances share and each new instance overwrites, and then opens one long-lived connection.
 * The two list queries open and close a fresh connection per call through getDirectConn. Both
 * patternUpdate overloads run on the constructor's connection, so callers construct the object,
 * run their updates and finish with conClose.
 */
package rsn.analysis.dic;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;

import rsn.analysis.dao.DBConnFactory;
import rsn.analysis.util.FileUtil;

public class TempAnalysisDao {

 
	private static String DB_PROPERTY = "analysis.properties";
	private static String DB_DBMS ="";
	private static String DB_DRIVER ="";
	private static String DB_URL ="";
	private static String DB_USER ="";
	private static String DB_PASS ="";
	
	/**
	 * Opened once in the constructor and used only by the patternUpdate overloads until conClose.
	 */
	private Connection conn = null;
	
    public TempAnalysisDao() throws Exception {
		Properties props = null;
		// With no defaults, keys missing from the resource come back null; a missing dbms key
		// makes the equals checks in getDirectConn throw NullPointerException.
		props = loadProperties(props);
		DB_DBMS = props.getProperty("dbms");
		DB_DRIVER = props.getProperty("driver");
		DB_URL = props.getProperty("url");
		DB_USER = props.getProperty("user");
		DB_PASS = props.getProperty("pass");
	
		conn =getDirectConn();
	}
	
	/**
	 * Close failures are ignored; call this after the last patternUpdate, since both overloads
	 * reuse this connection.
	 */
	public void conClose(){		
		if(conn != null)
			try {
				conn.close();
			} catch (Exception e) {			
			}
	}
	
	private Properties loadProperties(Properties def) throws Exception{
		Properties properties = new Properties();
		if (def != null) {
			properties = new Properties(def);
		}
		File file = null;
		try{
			file = FileUtil.getClassLoaderFile(DB_PROPERTY);
			if(file!=null){
				try(FileInputStream in = new FileInputStream(file)){
					properties.load(in);
				}
				return properties;
			}
			byte[] in = FileUtil.readByteFromCurrentJar(DB_PROPERTY);
			properties.load(new ByteArrayInputStream(in));
			return properties;
		}catch(Exception e){
			// Any load failure is rethrown naming the found file's path, or the resource name when
			// no file was found.
			throw new Exception("Failure while trying to load properties file "+(file != null ? file.getPath() : DB_PROPERTY), e);
		}
	}
	/**
	 * Every call builds a new pool and data source that keep no idle connection and run no
	 * evictor, so closing the returned connection really closes it.
	 */
	public Connection getDirectConn() throws Exception{
		Connection conn =null;
		ObjectPool objectPool = null;
		PoolingDataSource pds = null;
		
		// Arguments: at most 5 active connections, and a caller blocks up to 2000 ms when all are
		// in use.
		objectPool = new GenericObjectPool(null,5,GenericObjectPool.WHEN_EXHAUSTED_BLOCK, 2000, 0, 0, false, false, -1, 5, 1800000, true);
		ConnectionFactory conFactory = new DBConnFactory(DB_DRIVER, DB_URL, DB_USER, DB_PASS);
		// The pool starts with a null factory because this constructor registers itself as the
		// pool's factory; its last two arguments default new connections to read-only and
		// auto-commit.
		PoolableConnectionFactory poolFactory = new PoolableConnectionFactory(conFactory, objectPool, null, null, true, true);
		poolFactory.setDefaultAutoCommit(true); 
		// For mysql, adds a validation query and turns off the read-only default set above.
		if(DB_DBMS.equals("mysql")) {
			poolFactory.setValidationQuery("select 1");
			poolFactory.setDefaultReadOnly(false);
		}
		
		pds = new PoolingDataSource(objectPool); 
		conn = pds.getConnection();
		if(DB_DBMS.equals("mysql"))
			conn.setReadOnly(false);
		return conn;
	}
	
	/**
	 * Keyset paging: returns up to 100 rows with d_seq above the argument, in ascending order, on
	 * a connection opened and closed per call. With d_seq 1 to 250 present, 0 returns 1-100, 100
	 * returns 101-200, 200 returns 201-250 and 250 returns an empty list.
	 */
	public ArrayList<TempVo> getDataList(int d_seq) throws Exception {
		
		ArrayList<TempVo> dataList = new ArrayList<TempVo>();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		String query ="";
		try{
			conn = getDirectConn();		
			stmt = conn.createStatement();
			query = " SELECT d_seq, title, text, code "
					+ " FROM `LUCY_ADMIN`.Z_NEW_ANALYSIS_DATA "
					+ "   where d_Seq > " + d_seq + " "
					+ " ORDER BY d_seq ASC "
					+ " limit 100 "
					;
			rs = stmt.executeQuery(query);
			while (rs.next()) {
				dataList.add(new TempVo( 
					 rs.getInt(1),
					 rs.getString(2),
					 rs.getString(3),
					 rs.getInt(4)
				));
			}
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			if(rs != null) 		try { rs.close(); }		 	catch (Exception close_rs)    {}
			if(stmt != null)	try { stmt.close(); }	 	catch (Exception close_stm)  {}
			if(conn != null) 	try { conn.close(); }	 	catch (Exception close_conn) {}
		}
		return dataList;
	}
	
	/**
	 * Only code and code_nm of each TempVo are filled.
	 */
	public ArrayList<TempVo> getCodeList() throws Exception {
		
		ArrayList<TempVo> dataList = new ArrayList<TempVo>();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		String query ="";
		try{
			conn = getDirectConn();		
			stmt = conn.createStatement();
			query = " select CODE, CODE_NAME"
					+ " FROM ANA_CODE WHERE GROUP_CODE = 5 AND P_CODE > 0"
					+ " ORDER BY CODE ASC  "
					;
			rs = stmt.executeQuery(query);
			while (rs.next()) {
				dataList.add(new TempVo( 
					 rs.getInt(1),
					 rs.getString(2)
				));
			}
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			if(rs != null) 		try { rs.close(); }		 	catch (Exception close_rs)    {}
			if(stmt != null)	try { stmt.close(); }	 	catch (Exception close_stm)  {}
			if(conn != null) 	try { conn.close(); }	 	catch (Exception close_conn) {}
		}
		return dataList;
	}

	/**
	 * Runs on the constructor's auto-commit connection, so each update is committed at once; a
	 * d_seq matching no row changes nothing and raises no error. Failures are rethrown with
	 * message "02" wrapping the cause.
	 */
	public void patternUpdate(int d_seq , int new_code) throws Exception {
	
	Statement stmt = null;
	String query = "";
	try{
		stmt = conn.createStatement();
		query = " UPDATE Z_NEW_ANALYSIS_DATA "
			+ " SET new_code = '"+ new_code +"' "
			+ " WHERE d_seq = "+ d_seq 
		;
		stmt.executeUpdate(query);  
	}catch (Exception e){
		e.printStackTrace();
		throw new Exception("02", e);
	}finally{			
		if(stmt != null)	try { stmt.close(); }	 	catch (Exception close_stm)  {}
	}
}

	/**
	 * Uses the same connection, commit behaviour and error wrapping as the other overload.
	 */
	public void patternUpdate(TempVo f) throws Exception {
		
		PreparedStatement stmt = null;
		String query = "";
		try{
			query = " UPDATE Z_NEW_ANALYSIS_DATA "
				+ " SET  new_code1 = ? ,"
				+ " new_code1_word = ? ,"
				+ " new_code2 = ? ,"
				+ " new_code2_word = ? ,"
				+ " new_code3 = ? ,"
				+ " new_code3_word = ? "
				+ " WHERE d_seq = "+ f.getD_seq() 
			;
			stmt = conn.prepareStatement(query);
			// null values are stored as the text "null"
			stmt.setString(1, String.valueOf(f.getNew_code1()));
			stmt.setString(2, String.valueOf(f.getNew_code1_word()));
			stmt.setString(3, String.valueOf(f.getNew_code2()));
			stmt.setString(4, String.valueOf(f.getNew_code2_word()));
			stmt.setString(5, String.valueOf(f.getNew_code3()));
			stmt.setString(6, String.valueOf(f.getNew_code3_word()));
			
			stmt.executeUpdate();  
		}catch (Exception e){
			e.printStackTrace();
			throw new Exception("02", e);
		}finally{			
			if(stmt != null)	try { stmt.close(); }	 	catch (Exception close_stm)  {}
		}
	}
}
