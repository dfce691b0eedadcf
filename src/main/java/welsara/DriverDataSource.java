package welsara;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import javax.sql.DataSource;

import com.zaxxer.hikari.HikariConfig;

/**
 * The pool's source of connections: a driver loaded from its own jar (so not known to
 * DriverManager), connected to the settings' JDBC address with the settings' data source properties,
 * as HikariCP's DriverDataSource does for a driver found by class name.
 */
public final class DriverDataSource implements DataSource {
    private final Driver driver;
    private final HikariConfig settings;

    public DriverDataSource(Driver driver, HikariConfig settings) {
        this.driver = driver;
        this.settings = settings;
    }

    @Override
    public Connection getConnection() throws SQLException {
        Connection connection = driver.connect(settings.getJdbcUrl(), settings.getDataSourceProperties());
        if (connection == null) {
            throw new SQLException("Driver " + driver.getClass().getName() + " does not accept " + settings.getJdbcUrl());
        }
        return connection;
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        Properties properties = new Properties();
        properties.putAll(settings.getDataSourceProperties());
        if (username != null) {
            properties.put("user", username);
        }
        if (password != null) {
            properties.put("password", password);
        }
        return driver.connect(settings.getJdbcUrl(), properties);
    }

    @Override
    public PrintWriter getLogWriter() {
        return null;
    }

    @Override
    public void setLogWriter(PrintWriter out) {
    }

    @Override
    public void setLoginTimeout(int seconds) {
    }

    @Override
    public int getLoginTimeout() {
        return 0;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return driver.getParentLogger();
    }

    @Override
    public <T> T unwrap(Class<T> type) throws SQLException {
        if (type.isInstance(this)) {
            return type.cast(this);
        }
        throw new SQLException("Not a wrapper for " + type);
    }

    @Override
    public boolean isWrapperFor(Class<?> type) {
        return type.isInstance(this);
    }
}
