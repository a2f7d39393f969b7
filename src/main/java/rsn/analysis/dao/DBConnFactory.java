/*
 * Builds database connections for a commons-dbcp pool: the constructor loads the JDBC driver class
 * once, and each createConnection call opens a new DriverManager connection from the stored URL
 * and credentials.
 */
package rsn.analysis.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.commons.dbcp.ConnectionFactory;

/**
 * <p>Description: 풀에 넣을 DB 연결을 만드는 ConnectionFactory </p>
 */
public class DBConnFactory implements ConnectionFactory {
	
	private String url;
	private String user;
	private String pass;
	
	public DBConnFactory(String driver, String url, String user, String pass) throws ClassNotFoundException {
		Class.forName(driver);
		this.url = url;
		this.user = user;
		this.pass = pass;
	}
	
	public Connection createConnection() throws SQLException {
		return DriverManager.getConnection(url, user, pass);
	}
}
