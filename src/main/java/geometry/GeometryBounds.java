package geometry;

import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;

import java.util.ArrayList;

/**
 * Static helpers that compute bounding boxes as [west, south, east, north] arrays of plain
 * longitude and latitude minima and maxima.
 */
public final class GeometryBounds {

  /**
   * Throwing here also blocks instantiation through reflection, not only through ordinary
   * constructor calls.
   */
  private GeometryBounds() {
    throw new AssertionError("No Instances.");
  }

  /**
   * Returns an array that contains the geometry's bounding box. If the geometry is an instance of
   * {@link Point}, the resulting double[] will contain two sets of the geometry's coordinates. The
   * array is formatted as such: {@code [west, south, east, north]} or in other words, {@code
   * [min longitude, min latitude, max longitude, max latitude]}.
   *
   * @return double array defining the bounding box
   */
  public static double[] boundsOfGeometry (Geometry geometry) {
    // A single point yields a degenerate box whose minimum and maximum coincide, e.g. (10, 20)
    // gives [10, 20, 10, 20].
    if (geometry instanceof Point) {

      // Get Point geometry coordinates
      Point point = (Point) geometry;
      ArrayList<Point> pointList = new ArrayList<>();
      pointList.add(point);
      return boundsOfPoints(pointList);
    } else if (geometry instanceof MultiPoint) {

      // Get MultiPoint geometry coordinates
      MultiPoint multiPoint = (MultiPoint) geometry;
      ArrayList<Point> pointList = new ArrayList<>();
      pointList.addAll(multiPoint.coordinates());
      return boundsOfPoints(pointList);
    } else if (geometry instanceof LineString) {

      // Get LineString geometry coordinates
      LineString lineString = (LineString) geometry;
      ArrayList<Point> pointList = new ArrayList<>();
      pointList.addAll(lineString.coordinates());
      return boundsOfPoints(pointList);
    } else if (geometry instanceof MultiLineString) {

      // Get MultiLineString geometry coordinates
      MultiLineString multiLineString = (MultiLineString) geometry;
      ArrayList<Point> pointList = new ArrayList<>();
      for (int i = 0; i < multiLineString.coordinates().size(); i ++) {
        pointList.addAll(multiLineString.coordinates().get(i));
      }
      return boundsOfPoints(pointList);
    } else if (geometry instanceof Polygon) {

      // Get Polygon geometry coordinates
      Polygon polygon = (Polygon) geometry;
      ArrayList<Point> pointList = new ArrayList<>();
      // Every ring is flattened into the list, so coordinates from all rings take part in the min
      // and max.
      for (int i = 0; i < polygon.coordinates().size(); i ++) {
        for (int j = 0; j < polygon.coordinates().get(i).size(); j ++) {
          pointList.add(polygon.coordinates().get(i).get(j));
        }
      }
      return boundsOfPoints(pointList);
    } else if (geometry instanceof MultiPolygon) {

      // Get MultiPolygon geometry coordinates
      MultiPolygon multiPolygon = (MultiPolygon) geometry;
      ArrayList<Point> pointList = new ArrayList<>();
      for (int i = 0; i < multiPolygon.coordinates().size(); i ++) {
        for (int j = 0; j < multiPolygon.coordinates().get(i).size(); j ++) {
          for (int k = 0; k < multiPolygon.coordinates().get(i).get(j).size(); k ++) {
            pointList.add(multiPolygon.coordinates().get(i).get(j).get(k));
          }
        }
      }
      return boundsOfPoints(pointList);
    } else if (geometry instanceof GeometryCollection) {

      // Get GeometryCollection geometry coordinates
      GeometryCollection geometryCollection = (GeometryCollection) geometry;
      ArrayList<Point> pointList = new ArrayList<>();
      // Each member is bounded recursively and contributes its four corners, so nested collections
      // reduce the same way; an empty collection yields the infinite starting box.
      for (Geometry geometry1 : geometryCollection.geometries()) {
        double[] bounds = boundsOfGeometry(geometry1);
        pointList.add(Point.fromLngLat(bounds[0], bounds[1]));
        pointList.add(Point.fromLngLat(bounds[2], bounds[1]));
        pointList.add(Point.fromLngLat(bounds[2], bounds[3]));
        pointList.add(Point.fromLngLat(bounds[0], bounds[3]));
      }
      MultiPoint multiPoint = MultiPoint.fromLngLats(pointList);
      pointList = new ArrayList<>();
      pointList.addAll(multiPoint.coordinates());
      return boundsOfPoints(pointList);
    } else {
      // A null geometry matches no branch and throws NullPointerException here from getClass()
      // rather than this message.
      throw new RuntimeException("Unknown geometry class: " + geometry.getClass());
    }
  }

  /**
   * Takes min and max independently per axis; starting at the infinities lets the first point set
   * all four values. Example: (1, 5) and (3, 2) give [1, 2, 3, 5]. An empty list returns [+Inf,
   * +Inf, -Inf, -Inf]. NaN coordinates fail every comparison and are skipped.
   */
  public static double[] boundsOfPoints (ArrayList<Point> pointList) {
    // Create a double array for the resulting bounding box
    double[] bounds = new double[] {
            Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY,
            Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY
    };

    for (Point point1 : pointList) {
      if (bounds[0] > point1.longitude()) {
        bounds[0] = point1.longitude();
      }
      if (bounds[1] > point1.latitude()) {
        bounds[1] = point1.latitude();
      }
      if (bounds[2] < point1.longitude()) {
        bounds[2] = point1.longitude();
      }
      if (bounds[3] < point1.latitude()) {
        bounds[3] = point1.latitude();
      }
    }

    return bounds;
  }
}
