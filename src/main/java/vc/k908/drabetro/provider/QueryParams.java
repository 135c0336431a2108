package vc.k908.drabetro.provider;

/**
 * Table, id column and selection that DrabetroProvider.createQueryParams picks for a URI.
 */
public class QueryParams {
    public String table;
    public String idColumn;
    public String baseTable;
    public String qualifiedIdColumn;
    public String selection;
}
