package sqlite;

import android.database.sqlite.SQLiteStatement;

/** Stand-in: SupportSQLiteStatement under the other name the code uses; the body is SqliteStatement's. */
public class SqlStatement extends SqliteStatement {
    public SqlStatement(SQLiteStatement statement) {
        super(statement);
    }
}
