package app.util;

/**
 * The latest epidemic figures, Vietnam and the world: totals of infected, deaths and recovered,
 * each with its change. The home tab stores both regions when they arrive and shows the one
 * selected.
 */
public class CovidStatistics {

    public static int vnInfected;
    public static int vnInfectedChange;
    public static int vnDeaths;
    public static int vnDeathsChange;
    public static int vnRecovered;
    public static int vnRecoveredChange;

    public static int worldInfected;
    public static int worldInfectedChange;
    public static int worldDeaths;
    public static int worldDeathsChange;
    public static int worldRecovered;
    public static int worldRecoveredChange;
}
