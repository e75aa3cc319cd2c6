package app.graphql;

/** Navigation graphs that the screens inflate themselves (res/xml). */
public abstract class ResourceIds3 {
    /** The credit order flow of com.ralmetia.creditV2.controllers.CreditActivityV2. */
    public static int creditGraph = app.R.xml.money_credit_graph;
}
