package roommigration;

/** Stand-in for Room's Migration (name as the SDK's Room code uses it): a schema step from one version to another. */
public abstract class SchemaMigration {
    public final int startVersion;
    public final int endVersion;

    public SchemaMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(sqlite.SqlDatabase db);
}
