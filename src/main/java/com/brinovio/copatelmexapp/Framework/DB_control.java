/*
 * Wraps an open SQLiteDatabase that caches team and player data in four tables: equ and plant with
 * short summary fields, and equb and plantB with wider per-record fields. Db_initialize must run
 * before any write or read, since it creates whichever tables are missing. The WRITE methods then
 * append one row each through positional INSERT statements, the empty methods clear one table, and
 * the GET methods return cursors over a whole table. Every value is quoted as text through
 * escapar; SQLite's int affinity stores numeric-looking text in int columns as integers.
 */
package com.brinovio.copatelmexapp.Framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;

import org.json.JSONObject;

public class DB_control {
	
	/**
	 * Opened and closed by the caller; nothing in this class closes it. It is public, so callers
	 * can also run their own statements on it.
	 */
	public SQLiteDatabase myDB;
	public DB_control(SQLiteDatabase myDB){
		this.myDB = myDB;
	}

    // Duplica las comillas simples para usar el valor dentro de un literal SQL
    private String escapar(Object valor){
        // The Object overload of String.valueOf turns null into the text "null", so a missing
        // value is stored as that word and not as SQL NULL. Doubling each single quote keeps an
        // apostrophe inside a name from ending the literal early.
        return String.valueOf(valor).replace("'", "''");
    }

    /**
     * Rebuilds equ and plant from scratch on each call. equb and plantB are only created when
     * missing, so their rows and their old schema survive re-initialization.
     */
    public void Db_initialize(){
        // DROP TABLE without IF EXISTS throws when the table is absent, as on a fresh database.
        // The catch swallows that, but if the first drop throws, the second drop is skipped and
        // the old equ is kept.
        try{
            myDB.execSQL("DROP TABLE plant");
            myDB.execSQL("DROP TABLE equ");
        }catch(Exception ex){}
        // WRITE_EQU must supply its values in exactly this column order. Because id is INTEGER
        // PRIMARY KEY it aliases the rowid, so inserting null lets SQLite assign the next id.
        myDB.execSQL(
                "CREATE TABLE IF NOT EXISTS equ " +
                        "("+
                        "id INTEGER PRIMARY KEY," +
                        "ider int,"+
                        "logo VARCHAR,"+
                        "nombre VARCHAR, "+
                        "jj int,"+
                        "jg int,"+
                        "je int,"+
                        "jp int,"+
                        "gp int,"+
                        "pp int,"+
                        "pts int, "+
                        "gf int,"+
                        "gc int," +
                        "tr int, " +
                        "ta int," +
                        "com int, " +
                        "like int, "+
                        "dif int ," +
                        "colores VARCHAR"+
                        ");");

        // The column names and order here match the JSON keys WRITE_EQUB reads, one for one.
        // CREATE TABLE IF NOT EXISTS never alters an existing equb, so a changed column list only
        // takes effect on a database without this table. After a change, a value count that
        // differs from the stored table's columns makes the INSERT fail.
        myDB.execSQL(
                "CREATE TABLE IF NOT EXISTS equb " +
                        "("+
                        "id INTEGER PRIMARY KEY," +
                        "ijue int,"+
                        "iequ int,"+
                        "tc_a int,"+
                        "tc_r int,"+
                        "tc_p int,"+
                        "tc2_a int,"+
                        "tc2_r int,"+
                        "tc2_p int,"+
                        "tc3_a int,"+
                        "tc3_r int,"+
                        "tc3_p int,"+
                        "tl_a int,"+
                        "tl_r int,"+
                        "tl_p int,"+
                        "rd int,"+
                        "ro int,"+
                        "asis  int,"+
                        "top int,"+
                        "rb int,"+
                        "tp int,"+
                        "fpc int,"+
                        "fpd int,"+
                        "pts int,"+
                        "ppp int,"+
                        "pz int,"+
                        "pso int,"+
                        "pc int,"+
                        "pb int,"+
                        "mv int,"+
                        "mra int,"+
                        "cv int,"+
                        "ve int,"+
                        "tg int,"+
                        "activo int,"+
                        "icat  int,"+
                        "ptsc int,"+
                        "idreal int,"+
                        "nombreequ VARCHAR,"+
                        "nombrecortoequ VARCHAR,"+
                        "logoequ VARCHAR,"+
                        "imagenequ VARCHAR,"+
                        "jjequ int,"+
                        "jgequ int,"+
                        "jeequ int,"+
                        "jpequ int,"+
                        "gpequ int,"+
                        "ppequ int,"+
                        "gfequ int,"+
                        "gcequ int,"+
                        "difequ int,"+
                        "ptsequ int,"+
                        "amarillasequ int,"+
                        "rojasequ int,"+
                        "tgusta int,"+
                        "tcomentarios int,"+
                        "diferencia int,"+
                        "igruequ int,"+
                        "complementoCat VARCHAR,"+
                        "gusta int,"+
                        "colorfondo VARCHAR,"+
                        "urlAmigableequ VARCHAR,"+
                        "nombrecat VARCHAR,"+
                        "urlAmigablecat VARCHAR,"+
                        "nombregru VARCHAR,"+
                        "nombrecortogru VARCHAR,"+
                        "urlAmigablegru VARCHAR"+
                        ");");

        // plant is dropped above, so changes to its columns take effect on the next Db_initialize.
        // WRITE_PLANT has to list its values in this same order.
        myDB.execSQL(
                "CREATE TABLE IF NOT EXISTS plant " +
                        "("+
                        "id INTEGER PRIMARY KEY," +
                        "ider int,"+
                        "logo VARCHAR,"+
                        "nombre VARCHAR, "+
                        "jj int, "+
                        "gf int,"+
                        "tr int, " +
                        "ta int," +
                        "com int, " +
                        "like int,"+
                        "pos VARCHAR,"+
                        "nume int );"
        );

        // As with equb, an existing plantB is never altered here. WRITE_PLANB reads its JSON keys
        // in this exact column order.
        myDB.execSQL(
                "CREATE TABLE IF NOT EXISTS plantB " +
                        "("+
                        "id INTEGER PRIMARY KEY,"+
                        "iequ int,"+
                        "ijue int,"+
                        "ijug int ,"+
                        "minutos int,"+
                        "tc_a int,"+
                        "tc_r int,"+
                        "tc_p int,"+
                        "tc2_a int,"+
                        "tc2_r int,"+
                        "tc2_p int,"+
                        "tc3_a int,"+
                        "tc3_r int,"+
                        "tc3_p int,"+
                        "tl_a int,"+
                        "tl_r int,"+
                        "tl_p int,"+
                        "rd int,"+
                        "ro int,"+
                        "asis int,"+
                        "top int,"+
                        "rb int,"+
                        "tp int,"+
                        "fpc int,"+
                        "fpd int,"+
                        "masmenos int,"+
                        "pts int,"+
                        "activo int,"+
                        "icat int,"+
                        "idreal int,"+
                        "nombrejug VARCHAR,"+
                        "playerajug int,"+
                        "imagenjug int,"+
                        "posicionjug int,"+
                        "golesjug int,"+
                        "amarillasjug int,"+
                        "rojasjug int,"+
                        "tgusta int,"+
                        "tcomentarios int,"+
                        "tfotosjug int,"+
                        "tvideosjug int,"+
                        "tnoticiasjug int,"+
                        "jjjug int,"+
                        "complementoCat VARCHAR,"+
                        "nombreposicionjug VARCHAR,"+
                        "urlAmigablejug VARCHAR"+
                        ");");
        // Clears only equ. This matters when the drops above failed and the old equ table, with
        // its rows, was kept.
        empty();
    }

	/**
	 * delete with a null where clause removes every row but keeps the table. The three methods
	 * below do the same for their own tables.
	 */
	public void empty(){
		myDB.delete("equ", null, null);
	}

    public void emptyB(){
        myDB.delete("equb", null, null);
    }

    public void empty_plant(){
        myDB.delete("plant", null, null);
    }

    public void empty_plantB(){
        myDB.delete("plantB", null, null);
    }
	
	/**
	 * The parameters come as ider, nombre, logo, but the INSERT writes ider, logo, nombre to
	 * follow the column order, so callers pass the name before the logo. execSQL throws
	 * SQLException if the table is missing or the statement fails, and nothing here catches it.
	 */
	public void WRITE_EQU(String ider,String nombre, String logo,String jj,String jg,String je,String jp,String gp, String pp,String pts,String gf,String gc,String tr,String ta,String com,String like,String dif,String colors){
		String to_write = "INSERT INTO equ Values (null," +
		"'"+escapar(ider) +"'," +
		"'"+escapar(logo) +"'," +
		"'"+escapar(nombre) +"'," +
		"'"+escapar(jj) +"'," +
		"'"+escapar(jg) +"'," +
		"'"+escapar(je) +"'," +
        "'"+escapar(jp)+"'," +
        "'"+escapar(gp)+"',"+
        "'"+escapar(pp)+"'," +
		"'"+escapar(pts)+"',"+
        "'"+escapar(gf)+"'," +
        "'"+escapar(gc)+"',"+
        "'"+escapar(tr)+"'," +
        "'"+escapar(ta)+"',"+
        "'"+escapar(com)+"',"+
        "'"+escapar(like)+"'," +
        "'"+escapar(dif)+"',"+
        "'"+escapar(colors)+"'"+
        ");";
		myDB.execSQL(to_write);
	}

    public void WRITE_EQUB(JSONObject json){
        // Each column's value is looked up in the JSON object under the column's own name, so the
        // object's keys must use the equb column names.
        JsonGETER leer = new JsonGETER();
        leer.setJson(json);
        // Logs the whole incoming object at error level on every insert.
        Log.e("insertada",json.toString());
        String to_write = "INSERT INTO equb Values (null," +
                "'"+escapar(leer.GETTER("ijue")) +"'," +
                "'"+escapar(leer.GETTER("iequ")) +"'," +
                "'"+escapar(leer.GETTER("tc_a")) +"'," +
                "'"+escapar(leer.GETTER("tc_r")) +"'," +
                "'"+escapar(leer.GETTER("tc_p")) +"'," +
                "'"+escapar(leer.GETTER("tc2_a"))+"'," +
                "'"+escapar(leer.GETTER("tc2_r"))+"',"+
                "'"+escapar(leer.GETTER("tc2_p"))+"'," +
                "'"+escapar(leer.GETTER("tc3_a"))+"',"+
                "'"+escapar(leer.GETTER("tc3_r"))+"'," +
                "'"+escapar(leer.GETTER("tc3_p"))+"',"+
                "'"+escapar(leer.GETTER("tl_a"))+"'," +
                "'"+escapar(leer.GETTER("tl_r"))+"',"+
                "'"+escapar(leer.GETTER("tl_p"))+"'," +
                "'"+escapar(leer.GETTER("rd"))+"',"+
                "'"+escapar(leer.GETTER("ro"))+"'," +
                "'"+escapar(leer.GETTER("asis"))+"',"+
                "'"+escapar(leer.GETTER("top"))+"'," +
                "'"+escapar(leer.GETTER("rb"))+"',"+
                "'"+escapar(leer.GETTER("tp"))+"'," +
                "'"+escapar(leer.GETTER("fpc"))+"',"+
                "'"+escapar(leer.GETTER("fpd"))+"'," +
                "'"+escapar(leer.GETTER("pts"))+"',"+
                "'"+escapar(leer.GETTER("ppp"))+"'," +
                "'"+escapar(leer.GETTER("pz"))+"',"+
                "'"+escapar(leer.GETTER("pso"))+"'," +
                "'"+escapar(leer.GETTER("pc"))+"',"+
                "'"+escapar(leer.GETTER("pb"))+"'," +
                "'"+escapar(leer.GETTER("mv"))+"',"+
                "'"+escapar(leer.GETTER("mra"))+"'," +
                "'"+escapar(leer.GETTER("cv"))+"',"+
                "'"+escapar(leer.GETTER("ve"))+"'," +
                "'"+escapar(leer.GETTER("tg"))+"',"+
                "'"+escapar(leer.GETTER("activo"))+"'," +
                "'"+escapar(leer.GETTER("icat"))+"',"+
                "'"+escapar(leer.GETTER("ptsc"))+"'," +
                "'"+escapar(leer.GETTER("idreal"))+"',"+
                "'"+escapar(leer.GETTER("nombreequ"))+"'," +
                "'"+escapar(leer.GETTER("nombrecortoequ"))+"',"+
                "'"+escapar(leer.GETTER("logoequ"))+"'," +
                "'"+escapar(leer.GETTER("imagenequ"))+"',"+
                "'"+escapar(leer.GETTER("jjequ"))+"'," +
                "'"+escapar(leer.GETTER("jgequ"))+"',"+
                "'"+escapar(leer.GETTER("jeequ"))+"'," +
                "'"+escapar(leer.GETTER("jpequ"))+"',"+
                "'"+escapar(leer.GETTER("gpequ"))+"'," +
                "'"+escapar(leer.GETTER("ppequ"))+"',"+
                "'"+escapar(leer.GETTER("gfequ"))+"'," +
                "'"+escapar(leer.GETTER("gcequ"))+"',"+
                "'"+escapar(leer.GETTER("difequ"))+"'," +
                "'"+escapar(leer.GETTER("ptsequ"))+"',"+
                "'"+escapar(leer.GETTER("amarillasequ"))+"'," +
                "'"+escapar(leer.GETTER("rojasequ"))+"',"+
                "'"+escapar(leer.GETTER("tgusta"))+"'," +
                "'"+escapar(leer.GETTER("tcomentarios"))+"',"+
                "'"+escapar(leer.GETTER("diferencia"))+"'," +
                "'"+escapar(leer.GETTER("igruequ"))+"',"+
                "'"+escapar(leer.GETTER("complementoCat"))+"'," +
                "'"+escapar(leer.GETTER("gusta"))+"',"+
                "'"+escapar(leer.GETTER("colorfondo"))+"'," +
                "'"+escapar(leer.GETTER("urlAmigableequ"))+"',"+
                "'"+escapar(leer.GETTER("nombrecat"))+"'," +
                "'"+escapar(leer.GETTER("urlAmigablecat"))+"',"+
                "'"+escapar(leer.GETTER("nombregru"))+"'," +
                "'"+escapar(leer.GETTER("nombrecortogru"))+"',"+
                "'"+escapar(leer.GETTER("urlAmigablegru"))+"'"+
                ");";
        // Each call runs as its own statement with no transaction around it, so loading many rows
        // commits each one separately.
        myDB.execSQL(to_write);
    }

    public void WRITE_PLANB(JSONObject json){
        // Keys are read in plantB column order, starting with iequ and then ijue; that is the
        // reverse of the pair order in equb.
        JsonGETER leer = new JsonGETER();
        leer.setJson(json);
        Log.e("insertada",json.toString());
        String to_write = "INSERT INTO plantB Values (null," +
                "'"+escapar(leer.GETTER("iequ")) +"'," +
                "'"+escapar(leer.GETTER("ijue")) +"'," +
                "'"+escapar(leer.GETTER("ijug")) +"'," +
                "'"+escapar(leer.GETTER("minutos")) +"'," +
                "'"+escapar(leer.GETTER("tc_a")) +"'," +
                "'"+escapar(leer.GETTER("tc_r")) +"'," +
                "'"+escapar(leer.GETTER("tc_p")) +"'," +
                "'"+escapar(leer.GETTER("tc2_a"))+"'," +
                "'"+escapar(leer.GETTER("tc2_r"))+"',"+
                "'"+escapar(leer.GETTER("tc2_p"))+"'," +
                "'"+escapar(leer.GETTER("tc3_a"))+"',"+
                "'"+escapar(leer.GETTER("tc3_r"))+"'," +
                "'"+escapar(leer.GETTER("tc3_p"))+"',"+
                "'"+escapar(leer.GETTER("tl_a"))+"'," +
                "'"+escapar(leer.GETTER("tl_r"))+"',"+
                "'"+escapar(leer.GETTER("tl_p"))+"'," +
                "'"+escapar(leer.GETTER("rd"))+"',"+
                "'"+escapar(leer.GETTER("ro"))+"'," +
                "'"+escapar(leer.GETTER("asis"))+"',"+
                "'"+escapar(leer.GETTER("top"))+"'," +
                "'"+escapar(leer.GETTER("rb"))+"',"+
                "'"+escapar(leer.GETTER("tp"))+"'," +
                "'"+escapar(leer.GETTER("fpc"))+"',"+
                "'"+escapar(leer.GETTER("fpd"))+"'," +
                "'"+escapar(leer.GETTER("masmenos"))+"',"+
                "'"+escapar(leer.GETTER("pts"))+"'," +
                "'"+escapar(leer.GETTER("activo"))+"',"+
                "'"+escapar(leer.GETTER("icat"))+"'," +
                "'"+escapar(leer.GETTER("idreal"))+"',"+
                "'"+escapar(leer.GETTER("nombrejug"))+"'," +
                "'"+escapar(leer.GETTER("playerajug"))+"',"+
                "'"+escapar(leer.GETTER("imagenjug"))+"'," +
                "'"+escapar(leer.GETTER("posicionjug"))+"',"+
                "'"+escapar(leer.GETTER("golesjug"))+"'," +
                "'"+escapar(leer.GETTER("amarillasjug"))+"',"+
                "'"+escapar(leer.GETTER("rojasjug"))+"'," +
                "'"+escapar(leer.GETTER("tgusta"))+"',"+
                "'"+escapar(leer.GETTER("tcomentarios"))+"'," +
                "'"+escapar(leer.GETTER("tfotosjug"))+"',"+
                "'"+escapar(leer.GETTER("tvideosjug"))+"'," +
                "'"+escapar(leer.GETTER("tnoticiasjug"))+"',"+
                "'"+escapar(leer.GETTER("jjjug"))+"'," +
                "'"+escapar(leer.GETTER("complementoCat"))+"',"+
                "'"+escapar(leer.GETTER("nombreposicionjug"))+"'," +
                "'"+escapar(leer.GETTER("urlAmigablejug"))+"'" +
                ");";
        // Any SQLException from a bad statement or a missing table reaches the caller.
        myDB.execSQL(to_write);
    }

	/**
	 * order goes in raw as the ORDER BY clause, for example "pts DESC", and null leaves the order
	 * to SQLite. Passing null for collums returns every column. The caller owns the returned
	 * cursor and must close it, which also holds for the three GET methods below.
	 */
	public Cursor GET_EQU(String order,String[] collums){
		return myDB.query("equ", collums, null, null, null, null,order, null);
	}

    public Cursor GET_EQUB(String order,String[] collums){
        return myDB.query("equb", collums, null, null, null, null,order, null);
    }

    /**
     * As in WRITE_EQU, nombre comes before logo among the parameters, but logo is written first to
     * follow plant's column order.
     */
    public void WRITE_PLANT(String ider, String nombre, String logo, String jj,String gf,String tr,String ta,String com, String like,String pos,String nume){
        String to_write = "INSERT INTO plant Values (null," +
                "'"+escapar(ider) +"'," +
                "'"+escapar(logo) +"'," +
                "'"+escapar(nombre) +"'," +
                "'"+escapar(jj) +"'," +
                "'"+escapar(gf) +"'," +
                "'"+escapar(tr)+"'," +
                "'"+escapar(ta)+"'," +
                "'"+escapar(com)+"'," +
                "'"+escapar(like)+"',"+
                "'"+escapar(pos)+"'," +
                "'"+escapar(nume)+"'" +
                ");";
        myDB.execSQL(to_write);
    }

    public Cursor GET_PLANT(String order,String[] collums){
        return myDB.query("plant", collums, null, null, null, null,order, null);
    }

    public Cursor GET_PLANTB(String order,String[] collums){
        return myDB.query("plantB", collums, null, null, null, null,order, null);
    }
}
