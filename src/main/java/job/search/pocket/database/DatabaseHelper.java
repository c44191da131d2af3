/*
 * Opens the SQLite file pocketjobsearch.sqlite at schema version 1 through ORMLite and creates the
 * JobUI table on first open. On any version change it drops that table and rebuilds it, which
 * loses the stored jobs. getJobDAO creates the job DAO once and returns the same object
 * afterwards.
 */
package job.search.pocket.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import job.search.pocket.app.ui.model.JobUI;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "DatabaseHelper";
    public static final int DATABASE_VERSION = 1;

    private Dao<JobUI, String> jobDAO = null;

    public DatabaseHelper(Context context) {
        super(context, "pocketjobsearch.sqlite", null, DATABASE_VERSION);
    }

    private void createBase(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, JobUI.class);
            Log.i(TAG, "createBase: ");
        } catch (SQLException | java.sql.SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            // Rethrown unchecked so a failed table creation stops the database from opening
            // instead of leaving it without the table.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        createBase(sqLiteDatabase, connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // ignoreErrors is true, so a missing table does not throw before the table is created
            // again.
            TableUtils.dropTable(connectionSource, JobUI.class, true);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        createBase(sqLiteDatabase, connectionSource);
    }

    public Dao<JobUI, String> getJobDAO() throws java.sql.SQLException {
        if (jobDAO == null) {
            jobDAO = getDao(JobUI.class);
        }
        return jobDAO;
    }

}
