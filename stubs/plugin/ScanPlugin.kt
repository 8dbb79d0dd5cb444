// Stand-in for the card-scan SDK's scanner plugin under the name plugin.ScanPlugin (what the card-scan
// component is built with). No camera frame is analysed here.
package plugin

/** The card scanner's plugin. */
interface ScanPlugin
