// Stand-in for a layout-engine type.
package config;

public class DivVariables {}
