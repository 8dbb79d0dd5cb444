// Stand-in for the location SDK's cleansed address under the other package its callers import (geo).
package geo

typealias CleansedAddress = location.CleansedAddress
