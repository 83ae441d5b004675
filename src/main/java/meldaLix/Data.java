/*
 * Static key-value store backed by one shared Properties object and the file savedata.properties
 * in the working directory. set stores every value as text through String.valueOf. save writes all
 * entries as UTF-8 with a timestamp comment, and load merges the file's entries into memory. The
 * stage-progress helpers reload the file before writing so that other saved keys survive, and they
 * report -1 when no progress is recorded.
 */
package meldaLix;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.Properties;

class Data
{
    private static final String SAVEDATA_PATH = "savedata.properties";
    private static Properties properties = new Properties();

    //どのデータでもPropartiesに入れる
    public static void set(String name, java.lang.Object data)
    {
        properties.setProperty(name, String.valueOf(data));
    }

    //指定した引数のプロパティ値を取得します。
    public static String get(String name)
    {
        // Returns null when the key is absent.
        return properties.getProperty(name, null);
    }

    //保存
    public static void save()
    {
    	try(OutputStreamWriter sr = new OutputStreamWriter(new FileOutputStream(SAVEDATA_PATH), "UTF-8"))
        {//Propertiesを出力
            properties.store(sr, new Date().toString());
        }catch (IOException e){
            System.out.println("ERROR!! : CANNOT SAVE 'savedata.properties'");
        }
    }

    //ロード
    public static boolean load()
    {
        try(InputStreamReader sr = new InputStreamReader(new FileInputStream(SAVEDATA_PATH), "UTF-8"))
        {//Propertiesに読みだす
            // Loaded entries are added over the existing ones; keys missing from the file are not
            // cleared.
            properties.load(sr);
            return true;
        }catch (IOException ex){
            System.out.println("ERROR!! : CANNOT LOAD 'savedata.properties'");
            return false;
        }
    }

    //セーブデータの削除
    public static void remove(String name)
    {
        properties.remove(name);
    }

    //保存用にstageprog用に再パッケージ
    public static void save_stageprog(int stagenum)
    {
        // A failed load is ignored: the value is still set and the file is written from whatever
        // is in memory.
        load();
        set("stageprogress", stagenum);
        save();
    }

    //保存用にstageprog用に再パッケージ
    public static int load_stageprog()
    {
        if (load())
        {
            if (get("stageprogress") != null)
                return Integer.parseInt(get("stageprogress"));
            else
                return -1;
        } else
        {
            // When the file cannot be read, a new one is written from the in-memory properties so
            // that later loads can find it.
            save();
            return -1;
        }
    }


}
