/*
 * Generates greenDAO sources for two entities of identical shape, HealthSortBean and HealthBean,
 * each with an autoincrement id plus title and url strings, into the directory given as the first
 * argument.
 */
import org.greenrobot.greendao.generator.*;

public class Dao {
    public static void main(String[] args) throws Exception {
        Schema schema = new Schema(1, "com.velvinix.healthproject1_2022_3_31.bean");
        schema.setDefaultJavaPackageDao("com.velvinix.health.greendao.gen");
        for (String name : new String[] {"HealthSortBean", "HealthBean"}) {
            Entity entity = schema.addEntity(name);
            entity.addIdProperty().autoincrement();
            entity.addStringProperty("title");
            entity.addStringProperty("url");
        }
        new DaoGenerator().generateAll(schema, args[0]);
    }
}
