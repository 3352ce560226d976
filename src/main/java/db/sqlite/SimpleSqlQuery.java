/*
 * Holds fixed SQL and an argument array, and binds the arguments by their Java type to a
 * SqlProgram.
 */
package db.sqlite;

public final class SimpleSqlQuery implements Query
{
    public static final class ArgumentBinder
    {

        /**
         * Binds each element at its one-based position and binds nothing when the array is null.
         * Nulls bind NULL, Float and Double bind as double, every integer width as long, Boolean
         * as 1 or 0, byte arrays as blob and strings as text. Any other type throws
         * IllegalArgumentException after the earlier positions are already bound. E.g. {"a", 5,
         * null} binds text at 1, 5 at 2 and NULL at 3.
         */
        public static void bindArguments(SqlProgram realprogram, Object aobj[])
        {
            if(aobj == null)
                return;
            int j = aobj.length;
            for(int i = 0;((long)(i - j)) < 0L;)
            {
                Object obj = aobj[i];
                int k = ++i;
                if(obj == null)
                    realprogram.bindNull(k);
                else
                if(obj instanceof byte[])
                    realprogram.bindBlob(k, (byte[])obj);
                else
                if(obj instanceof Float)
                    realprogram.bindDouble(k, ((Number)obj).floatValue());
                else
                if(obj instanceof Double)
                    realprogram.bindDouble(k, ((Number)obj).doubleValue());
                else
                if(obj instanceof Long)
                    realprogram.bindLong(k, ((Number)obj).longValue());
                else
                if(obj instanceof Integer)
                    realprogram.bindLong(k, ((Number)obj).intValue());
                else
                if(obj instanceof Short)
                    realprogram.bindLong(k, ((Number)obj).shortValue());
                else
                if(obj instanceof Byte)
                    realprogram.bindLong(k, ((Number)obj).byteValue());
                else
                if(obj instanceof String)
                    realprogram.bindString(k, (String)obj);
                else
                if(obj instanceof Boolean)
                    realprogram.bindLong(k, ((Boolean)obj).booleanValue() ? 1L : 0L);
                else
                    throw new IllegalArgumentException((new StringBuilder("Cannot bind ")).append(obj).append(" at index ").append(k).append(" Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String").toString());
            }

        }

    }


    /**
     * The arguments array is kept as given, so later changes to it show up in later binds.
     */
    public SimpleSqlQuery(String s, Object aobj[])
    {
        sql = s;
        bindArgs = aobj;
    }

    public final void bind(SqlProgram realprogram)
    {
        ArgumentBinder.bindArguments(realprogram, bindArgs);
    }

    public final String getSql()
    {
        return sql;
    }

    public final Object bindArgs[];
    public final String sql;


}
