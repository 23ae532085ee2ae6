package com.ralrovex.planetario_a;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * Parses the built-in orbit data once, on construction, into planetDataTable keyed by name and
 * planetsList in data order. It also converts between earth-derived XYZ and right ascension with
 * declination.
 */
public class PlanetDataSource {
	// Orbital data of all objects, one datum per line.
	// Separate fields by a space.
	// Identify a planet by the keyword "Planet.ID".
	// The order in which a datum is presented is irrelevant
	// but all data must conform to the predetermined format.
	// Dates are written as dd-mm-yyyy.
	// The time is written as hh:mm, followed by a time zone id.
	
	// All Temporal (time-related) values are represented internally using milli-seconds (ms).
	
	// All distance (orbit, radius) values are in kilometers (km).
	
	private String orbitData = ""
	+ "Planet.ID Sun "
	+ "\nSun.siderial.day 25.05 "//in days.
	+ "\nSun.rotating counterclockwise "
	+ "\nSun.radius.km 696342"//kilometers.
	//The Sun.aphelion.km is not given (no orbit).
	+ "\nSun.rotation.center Sun "
	+ "\nSun.Prime.meridian.to.FirstAries 20-3-2021 12:13 CEST "//controls the spin around the equator.
	+ "\nSun.raNorthPole 286.13 "
	+ "\nSun.declNorthPole 63.87 "
	+ "\nSun.orbital.rotation counterclockwise "

	+ "\nPlanet.ID Mercury "
	+ "\nMercury.aphelionTime 23-6-2020 05:57 CEST "
	+ "\nMercury.siderial.day 58.646 " //in earth days.
	+ "\nMercury.rotating counterclockwise "
	+ "\nMercury.radius.km 4880 "//kilometers.
	+ "\nMercury.aphelion.km 69816900. "//km
	+ "\nMercury.perihelion.km 46001200. " //km perihelion
	+ "\nMercury.orbital.period.year 0.240846 " //years.
	//Inclination of this planet's orbit to the ecliptic.
	+ "\nMercury.inclination.ecliptic.degrees 7.005 "//Mercury's orbital angle from the ecliptic.
	//This is the longitude in the Earth-sky system
	//of the ascending node of Mercury.
	//In other words, the place on the ecliptic where the Mercury orbit crosses the ecliptic.
	+ "\nMercury.ascending.node.longitude.degrees 45.331 "//linked to Mercury.inclination.ecliptic.degrees
	//This is the angle of the perihelion point
	//(closest point to the Sun)
	//from the ascending node of the orbit, measured along the orbit.
	+ "\nMercury.argument.perihelion.degrees 29.124 "//angle of perihelion from ascending node.
	+ "\nMercury.orbital.rotation counterclockwise "
	+ "\nMercury.rotation.center Sun "
	+ "\nMercury.Prime.meridian.to.FirstAries 20-3-2021 12:13 CEST "//controls the spin around the equator.
	+ "\nMercury.raNorthPole 281.01 "
	+ "\nMercury.declNorthPole 61.42 "

	+ "\nPlanet.ID Venus "
	+ "\nVenus.aphelionTime 10-7-2020 14:43 UTC "
	+ "\nVenus.siderial.day -243.025 "//Venus rotates clockwise, in earth days.
	+ "\nVenus.rotating clockwise "
	+ "\nVenus.radius.km 6051.8 "//kilometers.
	+ "\nVenus.aphelion.km 108939000. "//km
	+ "\nVenus.perihelion.km 107477000. "//km
	+ "\nVenus.orbital.period.year 0.615198 "//years.
	+ "\nVenus.inclination.ecliptic.degrees 3.39458 "//Venus' orbital angle from the ecliptic.
	+ "\nVenus.ascending.node.longitude.degrees 76.680 "//linked to Venus.inclination.ecliptic.degrees
	+ "\nVenus.argument.perihelion.degrees 54.884 "//angle of perihelion from ascending node.
	+ "\nVenus.orbital.rotation counterclockwise "
	+ "\nVenus.rotation.center Sun "
	+ "\nVenus.Prime.meridian.to.FirstAries 20-3-2021 12:13 CEST "//controls the spin around the equator.
	+ "\nVenus.raNorthPole 272.76 "
	+ "\nVenus.declNorthPole 67.16 "

	+ "\nPlanet.ID Earth "
	+ "\nEarth.aphelionTime 4-7-2020 13:34 CEST "
	+ "\nEarth.siderial.day 0.9972696720084312 "//in earth days.
	+ "\nEarth.rotating counterclockwise "
	+ "\nEarth.Prime.meridian.to.FirstAries 20-3-2021 12:13 CEST "//controls the spin around the equator.
	+ "\nEarth.raNorthPole 0 "
	+ "\nEarth.declNorthPole 90 "
	+ "\nEarth.radius.km 6371.0 "//kilometers.
	+ "\nEarth.aphelion.km 152100000. "//km
	+ "\nEarth.perihelion.km 147095000. "//km perihelion
	//Inclination of this planet's orbit to the ecliptic.
	+ "\nEarth.inclination.ecliptic.degrees 0.00005 "//Earth's orbital angle from the ecliptic.
	+ "\nEarth.ascending.node.longitude.degrees -11.26064 "//linked to Earth.inclination.ecliptic.degrees
	+ "\nEarth.argument.perihelion.degrees 114.20783 "//angle of perihelion from ascending node.
	+ "\nEarth.orbital.period.year 1.000 " //years
	+ "\nEarth.orbital.rotation counterclockwise "
	+ "\nEarth.rotation.center Sun "

	+ "\nPlanet.ID Moon "
	+ "\nMoon.aphelionTime 2-7-2020 8:34 CEST "
	+ "\nMoon.siderial.day 27.321661 "//in earth days.
	+ "\nMoon.rotating counterclockwise "
	+ "\nMoon.radius.km 1737.4 "//kilometers.
	+ "\nMoon.aphelion.km 405400. "//km
	+ "\nMoon.perihelion.km 362600. "//km perihelion
	//Inclination of this planet's orbit to the ecliptic.
	+ "\nMoon.inclination.ecliptic.degrees 5.145 "//Moon's orbital angle from the ecliptic.
	+ "\nMoon.ascending.node.longitude.degrees -11.26064 "//linked to Moon.inclination.ecliptic.degrees
	+ "\nMoon.argument.perihelion.degrees 76. "//angle of perihelion from ascending node.
	+ "\nMoon.orbital.period.year 0.074801327964 " //years
	+ "\nMoon.orbital.rotation counterclockwise "
	//note that .rotation.center is not akin to the Keplerian focus, but specifies the
	//master globe (Sun, Earth, etc.) around which this globe revolves.
	+ "\nMoon.rotation.center Earth "
	+ "\nMoon.Prime.meridian.to.FirstAries 27-3-2021 12:13 CEST "//controls the spin around the equator.
	+ "\nMoon.raNorthPole 270. "
	+ "\nMoon.declNorthPole 66.54 "

	+ "\nPlanet.ID Mars "
	+ "\nMars.aphelionTime 13-7-2021 02:25 CEST "
	+ "\nMars.siderial.day 1.025957 "//in earth days.
	+ "\nMars.rotating counterclockwise "
	+ "\nMars.radius.km 3389.5 "//kilometers.
	+ "\nMars.aphelion.km 249200000. "//km
	+ "\nMars.perihelion.km 206700000. "//km perihelion
	//Inclination of this planet's orbit to the ecliptic.
	+ "\nMars.inclination.ecliptic.degrees 1.85 "//Mars orbital angle from the ecliptic.
	+ "\nMars.ascending.node.longitude.degrees 49.558 "//linked to Mars.inclination.ecliptic.degrees
	+ "\nMars.argument.perihelion.degrees 286.502 "//angle of perihelion from ascending node.
	+ "\nMars.orbital.period.year 1.88082 " //years
	+ "\nMars.orbital.rotation counterclockwise "
	+ "\nMars.rotation.center Sun "
	+ "\nMars.Prime.meridian.to.FirstAries 20-3-2021 22:43 CEST "//controls the spin around the equator.
	+ "\nMars.raNorthPole 317.68 "
	+ "\nMars.declNorthPole 52.89 "

	+ "\nPlanet.ID Jupiter "
	+ "\nJupiter.aphelionTime 28-12-2028 02:41 UTC "
	+ "\nJupiter.siderial.day 0.41354 "//in earth days.
	+ "\nJupiter.rotating counterclockwise "
	+ "\nJupiter.radius.km 69911 "//kilometers.
	+ "\nJupiter.aphelion.km 816620000. "//km
	+ "\nJupiter.perihelion.km 740520000. "//km perihelion
	//Inclination of this planet's orbit to the ecliptic.
	+ "\nJupiter.inclination.ecliptic.degrees 1.303 "//Jupiter's orbital angle from the ecliptic.
	+ "\nJupiter.ascending.node.longitude.degrees 100.464 "//linked to Jupiter.inclination.ecliptic.degrees
	+ "\nJupiter.argument.perihelion.degrees 273.867 "//angle of perihelion from ascending node.
	+ "\nJupiter.orbital.period.year 11.862 " //years
	+ "\nJupiter.orbital.rotation counterclockwise "
	+ "\nJupiter.rotation.center Sun "
	+ "\nJupiter.Prime.meridian.to.FirstAries 20-3-2021 12:13 CEST "//controls the spin around the equator.
	+ "\nJupiter.raNorthPole 268.05 "
	+ "\nJupiter.declNorthPole 64.49 "

	+ "\nPlanet.ID Saturn "
	+ "\nSaturn.aphelionTime 17-4-2018 13:31 CEST "
	+ "\nSaturn.siderial.day 0.439 "//in earth days.
	+ "\nSaturn.rotating counterclockwise "
	+ "\nSaturn.radius.km 58232. "//kilometers.
	+ "\nSaturn.aphelion.km 1514500000. "//km
	+ "\nSaturn.perihelion.km 1352550000. "//km perihelion
	//Inclination of this planet's orbit to the ecliptic.
	+ "\nSaturn.inclination.ecliptic.degrees 2.458 "//Saturn's orbital angle from the ecliptic.
	+ "\nSaturn.ascending.node.longitude.degrees 113.665 "//linked to Saturn.inclination.ecliptic.degrees
	+ "\nSaturn.argument.perihelion.degrees 339.392 "//angle of perihelion from ascending node.
	+ "\nSaturn.orbital.period.year 29.4571 " //years
	+ "\nSaturn.orbital.rotation counterclockwise "
	+ "\nSaturn.rotation.center Sun "
	+ "\nSaturn.Prime.meridian.to.FirstAries 20-3-2021 12:13 CEST "//controls the spin around the equator.
	+ "\nSaturn.raNorthPole 40.60 "
	+ "\nSaturn.declNorthPole 83.54 "

	//Uranus rotates clockwise with its axis of rotation
	//almost in its orbital plane.
	+ "\nPlanet.ID Uranus "
	+ "\nUranus.aphelionTime 27-2-2009 01:22 CEST "
	+ "\nUranus.orbital.period.year 84.0205 "//years
	+ "\nUranus.rotating clockwise "
	+ "\nUranus.aphelion.km 3008413179. " //km
	+ "\nUranus.perihelion.km 2742128967. " //km
	+ "\nUranus.inclination.ecliptic.degrees 0.773 "//Uranus orbital angle from the ecliptic.
	+ "\nUranus.ascending.node.longitude.degrees 74.006 "//linked to Uranus.inclination.ecliptic.degrees
	+ "\nUranus.argument.perihelion.degrees 96.998857 "//angle of perihelion from ascending node.
	+ "\nUranus.radius.km 25362. " //kilometers
	+ "\nUranus.siderial.day 0.71833 " //in earth days.
	+ "\nUranus.orbital.rotation counterclockwise "
	+ "\nUranus.rotation.center Sun " //Uranus revolves around the Sun
	+ "\nUranus.Prime.meridian.to.FirstAries 20-3-2021 12:13 CEST "//controls the spin around the equator.
	+ "\nUranus.raNorthPole 257.43 "
	+ "\nUranus.declNorthPole -15.10 "

	+ "\nPlanet.ID Neptune "
	+ "\nNeptune.aphelionTime 24-12-2125 00:00 CEST "
	+ "\nNeptune.orbital.period.year 164.8 "//years
	+ "\nNeptune.aphelion.km 4537303418. "//km
	+ "\nNeptune.perihelion.km 4459512525. "//km
	+ "\nNeptune.inclination.ecliptic.degrees 1.767975 "//Neptune orbital angle from the ecliptic.
	+ "\nNeptune.ascending.node.longitude.degrees 131.784 "//linked to Neptune.inclination.ecliptic.degrees
	+ "\nNeptune.argument.perihelion.degrees 276.336 "//angle of perihelion from ascending node.
	+ "\nNeptune.radius.km 24622. "//kilometers
	+ "\nNeptune.siderial.day 0.6713 "//in earth days.
	+ "\nNeptune.rotating counterclockwise "
	+ "\nNeptune.orbital.rotation counterclockwise "
	+ "\nNeptune.rotation.center Sun "//Neptune revolves around the Sun
	+ "\nNeptune.Prime.meridian.to.FirstAries 20-3-2021 12:13 CEST "//controls the spin around the equator.
	+ "\nNeptune.raNorthPole 299.36 "
	+ "\nNeptune.declNorthPole 43.46 "

	+ "\nPlanet.ID Pluto "
	+ "\nPluto.aphelionTime 1-2-2114 00:00 CEST "
	+ "\nPluto.siderial.day 6.387230 " //in earth days.
	+ "\nPluto.rotating clockwise "
	+ "\nPluto.radius.km 2376.6 "//kilometers
	+ "\nPluto.aphelion.km 7375930000. "//km
	+ "\nPluto.perihelion.km 4436820000. "//km
	+ "\nPluto.inclination.ecliptic.degrees 17.10 "//Pluto orbital angle from the ecliptic.
	+ "\nPluto.ascending.node.longitude.degrees 110.299 "//linked to Pluto.inclination.ecliptic.degrees
	+ "\nPluto.argument.perihelion.degrees 113.834 "//angle of perihelion from ascending node.
	+ "\nPluto.orbital.period.year 247.94"//years.
	+ "\nPluto.orbital.rotation counterclockwise "
	+ "\nPluto.rotation.center Sun "
	+ "\nPluto.Prime.meridian.to.FirstAries 20-3-2021 12:13 CEST "//controls the spin around the equator.
	+ "\nPluto.raNorthPole 312.99 "
	+ "\nPluto.declNorthPole 6.16 "

	//A fictitious station on a circular orbit far from the Sun,
	//which practically stands still.
	+ "\nPlanet.ID Olympus_Space_Station "//The name contains no spaces.
	+ "\nOlympus_Space_Station.aphelionTime 1-2-2502114 00:00 CEST "
		+ "\nOlympus_Space_Station.siderial.day 1e50 " //a.k.a. 10^50 days.
		//This is so slow that it practically does not rotate.
		+ "\nOlympus_Space_Station.rotating counterclockwise "
		+ "\nOlympus_Space_Station.radius.km 1 "
		+ "\nOlympus_Space_Station.aphelion.km 20000000000. "//km, equal to perihelion, so this is a circular orbit.
		+ "\nOlympus_Space_Station.perihelion.km 20000000000. "//km perihelion
		//Inclination of this planet's orbit to the ecliptic.
		//This is actually the inclination of the orbital
		//plane to the plane of Earth's orbit.
		+ "\nOlympus_Space_Station.inclination.ecliptic.degrees 90.0 "//Olympus's orbital angle from the ecliptic.
		+ "\nOlympus_Space_Station.ascending.node.longitude.degrees 0. "//linked to Olympus_Space_Station.inclination.ecliptic.degrees
		+ "\nOlympus_Space_Station.argument.perihelion.degrees 0. "//angle of perihelion from ascending node.
		+ "\nOlympus_Space_Station.orbital.period.year 10000000 " //years.
		+ "\nOlympus_Space_Station.orbital.rotation counterclockwise "
		//note that .rotation.center is not akin to the Keplerian focus, but specifies the
		//master globe (Sun, Earth, etc.) around which this globe revolves.
		+ "\nOlympus_Space_Station.rotation.center Sun "
		+ "\nOlympus_Space_Station.Prime.meridian.to.FirstAries 31-8-10002022 12:13 CEST "//controls the spin around the equator.
		+ "\nOlympus_Space_Station.raNorthPole 0 "
		+ "\nOlympus_Space_Station.declNorthPole 0.01 "
	
	//A fictitious station in the ecliptic plane,
	//to depict the First point of Aries on the Celestial Sphere.
	+ "\nPlanet.ID Aries_Space_Station "//The name contains no spaces.
	+ "\nAries_Space_Station.aphelionTime 1-2-2022 00:00 CEST "
		+ "\nAries_Space_Station.siderial.day 1e50 " //a.k.a. 10^50 days.
		//This is so slow that it practically does not rotate.
		+ "\nAries_Space_Station.rotating counterclockwise "
		+ "\nAries_Space_Station.radius.km 1 "
		+ "\nAries_Space_Station.aphelion.km 30000000000. "//km, equal to perihelion, so this is a circular orbit.
		+ "\nAries_Space_Station.perihelion.km 30000000000. "//km perihelion
		//Inclination of this planet's orbit to the ecliptic.
		//This is actually the inclination of the orbital
		//plane to the plane of Earth's orbit.
		+ "\nAries_Space_Station.inclination.ecliptic.degrees 0.0 "
		+ "\nAries_Space_Station.ascending.node.longitude.degrees 0. "
		+ "\nAries_Space_Station.argument.perihelion.degrees 180. "//angle of perihelion from ascending node.
		+ "\nAries_Space_Station.orbital.period.year 10000000 " //years.
		+ "\nAries_Space_Station.orbital.rotation counterclockwise "
		//note that .rotation.center is not akin to the Keplerian focus, but specifies the
		//master globe (Sun, Earth, etc.) around which this globe revolves.
		+ "\nAries_Space_Station.rotation.center Sun "
		+ "\nAries_Space_Station.Prime.meridian.to.FirstAries 31-8-10002022 12:13 CEST "//controls the spin around the equator.
		+ "\nAries_Space_Station.raNorthPole 0 "
		+ "\nAries_Space_Station.declNorthPole 0.01 "
	
	//A fictitious station in the ecliptic plane,
	//to depict a fixed direction on the Celestial Sphere.
	+ "\nPlanet.ID Sagittarii_Space_Station "//The name contains no spaces.
	+ "\nSagittarii_Space_Station.aphelionTime 1-2-2022 00:00 CEST "
		+ "\nSagittarii_Space_Station.siderial.day 1e50 " //a.k.a. 10^50 days.
		//This is so slow that it practically does not rotate.
		+ "\nSagittarii_Space_Station.rotating counterclockwise "
		+ "\nSagittarii_Space_Station.radius.km 1 "
		+ "\nSagittarii_Space_Station.aphelion.km 30000000000. "//km, equal to perihelion, so this is a circular orbit.
		+ "\nSagittarii_Space_Station.perihelion.km 30000000000. "//km perihelion
		//Inclination of this planet's orbit to the ecliptic.
		//This is actually the inclination of the orbital
		//plane to the plane of Earth's orbit.
		+ "\nSagittarii_Space_Station.inclination.ecliptic.degrees 0.0 "
		+ "\nSagittarii_Space_Station.ascending.node.longitude.degrees 0. "
		+ "\nSagittarii_Space_Station.argument.perihelion.degrees 90. "//angle of perihelion from ascending node.
		+ "\nSagittarii_Space_Station.orbital.period.year 10000000 " //years.
		+ "\nSagittarii_Space_Station.orbital.rotation counterclockwise "
		//note that .rotation.center is not akin to the Keplerian focus, but specifies the
		//master globe (Sun, Earth, etc.) around which this globe revolves.
		+ "\nSagittarii_Space_Station.rotation.center Sun "
		+ "\nSagittarii_Space_Station.Prime.meridian.to.FirstAries 31-8-10002022 12:13 CEST "//controls the spin around the equator.
		+ "\nSagittarii_Space_Station.raNorthPole 0 "
		+ "\nSagittarii_Space_Station.declNorthPole 0.01 \n"
		;
	
	//Named time constants. Year equivalents.
	public double daysPerYear = 365.256363004;//sidereal year, in days.
	
	/**
	 * Turning about the x axis by the obliquity of 23.4392811 degrees converts between the
	 * earth-derived frame and the sphere frame used for right ascension and declination. The x
	 * axis is the one both frames share.
	 */
	private Rotator incline = new Rotator(new double[] {1, 0, 0}, Math.toRadians(23.4392811));
	/**
	 * This uses the same axis with the opposite angle, so it undoes incline. The two angles must
	 * stay equal in size.
	 */
	private Rotator inclineReversor = new Rotator(new double[] {1, 0, 0}, Math.toRadians(-23.4392811));
	
	public Hashtable<String, PlanetDataStructure> planetDataTable;//planet data keyed by planet name.
	public ArrayList<String> planetsList = new ArrayList<String>();
	
	/**
	 * Self-test: prints the orbit rotation axis and the north pole axis of every object.
	 */
	public static void main(String[] args) {
		PlanetDataSource source = new PlanetDataSource();
		System.out.println("Self-test of PlanetDataSource");
		System.out.println("=============================");
		System.out.println("PlanetData holds data for:");
		System.out.println("planet\tnOrbitX\tnOrbitY\tnOrbitZ\tnNorthPoleX\tnNorthPoleY\tNorthPoleZ");
		// Hashtable gives no defined order, so the rows do not follow the data. planetsList keeps
		// the data order.
		Enumeration keys = source.planetDataTable.keys();
		while (keys.hasMoreElements()) {
			PlanetDataStructure pd = source.planetDataTable.get(keys.nextElement());
			System.out.println(pd.name + "\t" + pd.orbitRotationAxis[0] + "\t"
					+ pd.orbitRotationAxis[1] + "\t" + pd.orbitRotationAxis[2] + "\t"
					+ pd.rotationAxis[0] + "\t" + pd.rotationAxis[1] + "\t" + pd.rotationAxis[2]);
		}
		System.out.println("End self-test of PlanetDataSource");
	}
	
	//The constructor reads all data.
	PlanetDataSource() {
		// Construction parses everything and may end the program on malformed data.
		readAllData();
	}
	
	/**
	 * The method input is two tuples of numbers, representing
	 * the coordinates of two points
	 * 
	 * The method returns an array of three elements,
	 * being in order: Right Ascension, Declination, distance.
	 * Right Ascension and Declination are in radians.
	 * 
	 * @param pointXYZ coordinates of the observed point
	 * @param originXYZ coordinates of the observer
	 * @return Right Ascension, Declination and distance
	 */
	double[] getRAandDeclination (
		double[] pointXYZ, double[] originXYZ) {
		double[] rotatedXYZ = new double[3];
		for (int i = 0; i < 3; i++) {
			rotatedXYZ [i]  = pointXYZ [i] - originXYZ [i] ;
		}
		rotatedXYZ = incline.rotate(rotatedXYZ);//out of earth-derived coordinates to absolute sphere's.
		// atan2 returns right ascension in (-π, π], not [0, 2π), so a point at 270 degrees comes
		// back as -π/2. Declination lies in [-π/2, π/2]. When point and origin coincide, all three
		// results are 0.
		double ra = Math.atan2(rotatedXYZ [1], rotatedXYZ [0]);
		double declination = Math.atan2 (rotatedXYZ [2], Math.sqrt(rotatedXYZ [0] * rotatedXYZ [0] + rotatedXYZ [1] * rotatedXYZ [1]));
		double distance = Math.sqrt(rotatedXYZ [0] * rotatedXYZ [0] + rotatedXYZ [1] * rotatedXYZ [1] + rotatedXYZ [2] * rotatedXYZ [2]);
		return new double[] {ra, declination, distance};
	}
		
		/**
		 * This operation converts Right ascension (ra) and declination
		 * into a unit vector in XYZ coordinates.
		 * 
		 * @return the unit vector
		 */
		double[] getXYZfromRaDecl (double ra, double declination) {
			// This converts spherical to Cartesian coordinates with length 1. For ra 0 and
			// declination 0 it gives (1,0,0), which the turn about x leaves as it is.
			double[] XYZ = new double[] {
				Math.cos(declination) * Math.cos(ra),
				Math.cos(declination) * Math.sin(ra),
				Math.sin(declination)
			};
			// This reverses the incline turn in getRAandDeclination. A direction taken from angles
			// here and measured there comes back to the same angles.
			XYZ = inclineReversor.rotate(XYZ);//out of absolute sphere's to earth-derived coordinates.
			return XYZ;
		}
	
	/**
	 * Parses orbitData into planetDataTable and planetsList.
	 * Exits the program if not every line holds one datum.
	 */
	private void readAllData()
	{
		planetDataTable = new Hashtable<String, PlanetDataStructure>();
		// String.split drops trailing empty strings, so the final "\n" of orbitData adds no line
		// to the count.
		String[] lines = orbitData.split("\n");
		int readCount = 0;
		for (int lineNumber = 0;lineNumber < lines.length;lineNumber++) {
			//Identify a planet by the keyword "Planet.ID".
			if (lines [lineNumber].contains("Planet.ID")) {
				readCount++;
				// Fields are separated by single spaces and the name is the second one, so a name
				// must not contain a space; the stations use underscores instead. Trailing spaces
				// on a line produce no extra field.
				String planetName = lines[lineNumber].split(" ")[1];
				PlanetDataStructure pd = new PlanetDataStructure();
				pd.name = planetName;			
				for (int ln2 = 0; ln2 < lines.length; ln2++) {
					// The prefix test only narrows the scan. Each key below is matched exactly
					// against the name plus its suffix, and the lines of an object may come in any
					// order.
					if (lines [ln2].startsWith(planetName)) {
						String[] record = lines [ln2].split(" ");
						if (record[0].equals(planetName + ".siderial.day")) {
							// parseDouble accepts forms such as "69816900." and "1e50" used in the
							// data. A malformed number throws and stops construction.
							pd.siderialDay = Double.parseDouble(record[1]);
							readCount++;
						}
						if (record[0].equals(planetName + ".aphelionTime")) {
							String dateString = record[1];
							String timeString = record[2];
							// TimeZone.getTimeZone returns GMT for an ID it does not recognize,
							// such as CEST, so CEST is first mapped to a fixed offset of two
							// hours.
							Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(record[3].replace("CEST", "GMT+02:00")));
							// Clearing drops the seconds and milliseconds of the current time,
							// which set() leaves untouched. Without it the stored time would
							// differ from run to run.
							cal.clear();
							String[] dateFields = dateString.split("-");
							String[] timeFields = timeString.split(":");
							// Fields come as day-month-year, and Calendar months start at 0. For
							// "20-3-2021 12:13" this sets year 2021, month 2 (March), day 20,
							// 12:13. Years up to 10002022, as used by the stations, still give
							// milliseconds well inside a long, about 3.2e17.
							cal.set(Integer.parseInt(dateFields[2]), Integer.parseInt(dateFields[1]) - 1, Integer.parseInt(dateFields[0]), Integer.parseInt(timeFields[0]), Integer.parseInt(timeFields[1]));
							pd.aphelionTime = cal.getTimeInMillis();
							readCount++;
						}
						if (record[0].equals(planetName + ".Prime.meridian.to.FirstAries")) {
							String dateString = record[1];
							String timeString = record[2];
							Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(record[3]));
							cal.clear();
							String[] dateFields = dateString.split("-");
							String[] timeFields = timeString.split(":");
							cal.set(Integer.parseInt(dateFields[2]), Integer.parseInt(dateFields[1]) - 1, Integer.parseInt(dateFields[0]), Integer.parseInt(timeFields[0]), Integer.parseInt(timeFields[1]));
							pd.primeMeridianToFirstPointOfARies = cal.getTimeInMillis();
							readCount++;
						}
						if (record[0].equals(planetName + ".radius.km")) {
							pd.radius = Double.parseDouble(record[1]);
							readCount++;
						}
						if (record[0].equals(planetName + ".aphelion.km")) {
							pd.aphelion = Double.parseDouble(record[1]);
							readCount++;
						}
						if (record[0].equals(planetName + ".perihelion.km")) {
							pd.perihelion = Double.parseDouble(record[1]);
							readCount++;
						}
						if (record[0].equals(planetName + ".orbital.period.year")) {
							pd.orbitalPeriod = Double.parseDouble(record[1]);
							readCount++;
						}
						if (record[0].equals(planetName + ".inclination.ecliptic.degrees")) {
							pd.orbitalInclination = Double.parseDouble(record[1]);
							readCount++;
						}
						if (record[0].equals(planetName + ".ascending.node.longitude.degrees")) {
							pd.ascendingNode = Double.parseDouble(record[1]);
							readCount++;
						}
						if (record[0].equals(planetName + ".argument.perihelion.degrees")) {
							pd.periHelionArgument = Double.parseDouble(record[1]);
							readCount++;
						}
						if (record[0].equals(planetName + ".orbital.rotation")) {
							// Only the exact words counterclockwise and clockwise are accepted.
							// Any other word is reported and not counted, and so ends the run
							// through the count check.
							if (record[1].equals("counterclockwise")){
								pd.orbitRotationDirection = "CCW";
								readCount++;
							}else if (record[1].equals("clockwise")){
								pd.orbitRotationDirection = "CW";
								readCount++;
							}else {
								System.err.println(lines[ln2] + " must read counterclockwise or clockwise.");
							}
						}
						if (record[0].equals(planetName + ".rotating")) {
							if (record[1].equals("counterclockwise")){
								pd.rotationDirection = "CCW";
								readCount++;
							}else if (record[1].equals("clockwise")){
								pd.rotationDirection = "CW";
								readCount++;
							}else {
								System.err.println(lines[ln2] + " must read counterclockwise or clockwise.");
							}
						}
						if (record[0].equals(planetName + ".rotation.center")) {
							// The check is a text search over the whole of orbitData, so the
							// center may be declared before or after this object.
							if (orbitData.contains("Planet.ID " + record[1])){
								pd.rotationCenter = record[1];
								readCount++;
							}else {
								System.err.println(lines[ln2] + " is not a defined orbit-object.");
							}
						}
						if (record[0].equals(planetName + ".raNorthPole")) {
							pd.raNorthPole = Double.parseDouble(record[1]);
							readCount++;
						}
						if (record[0].equals(planetName + ".declNorthPole")) {
							pd.declNorthPole = Double.parseDouble(record[1]);
							readCount++;
						}
					}
				}
				
				// Turning the x axis about z by the ascending-node longitude gives the direction
				// of the node line in the ecliptic plane. Turning z about that line by the
				// inclination then tilts it into the orbit normal.
				double[] temp = new Rotator(new double[] {0,0,1}, Math.toRadians(pd.ascendingNode)).rotate(new double[] {1, 0, 0});//toward ascending node of orbit
				pd.orbitRotationAxis = new Rotator(temp, Math.toRadians(pd.orbitalInclination)).rotate(new double[] {0, 0, 1});//normal of the orbital plane
				// Pole angles are stored in degrees and converted here. Earth's pole at
				// declination 90 is the z axis of the sphere, which the reversed tilt leans
				// 23.4392811 degrees away from z.
				pd.rotationAxis = getXYZfromRaDecl(
					Math.toRadians(pd.raNorthPole), Math.toRadians(pd.declNorthPole)
				);//unit vector toward the north pole
				// Both axes are set before PlanetOrbit receives pd, so they are already filled in
				// when it does.
				pd.po = new PlanetOrbit(pd);
				// A later Planet.ID with the same name would replace this table entry but add a
				// second list entry.
				planetDataTable.put(planetName, pd);
				planetsList.add(planetName);
			}			
		}
		// Every Planet.ID line and every accepted datum adds one, so the count equals the line
		// count only when each line was taken exactly once. A line with an unknown key, a rejected
		// direction or an undefined center lowers the count. A repeated Planet.ID for the same
		// name scans its data twice and raises it. A datum that is simply absent does not change
		// the count, and its field keeps 0 or null, as the Sun's orbit fields do.
		if (readCount != lines.length) {
			System.err.println(readCount + " data items read from " + lines.length + " lines.");
			System.err.println("Each line should contain one datum.");
			System.out.println();
			System.out.println(this.planetDataTable.size());
			System.out.println(orbitData);
			// Before exiting, the table size and the full data text are printed, to help find the
			// line that was not taken.
			System.exit(74248);
		}
	}
	
	/**
	 * This class represents the data of a record for a Planet object.
	 */
	public class PlanetDataStructure
	{
		String name;
		/**
		 * Earth days, as given in the data; Venus has a negative value.
		 */
		double siderialDay;
		long aphelionTime;//milliseconds since the epoch.
		double aphelion;//km
		double perihelion;//km
		double orbitalPeriod;//year
		String rotationDirection;//"CCW" or "CW" about the north pole.
		double radius;//km
		double orbitalInclination;//angle
		double ascendingNode;//angle ecliptic-plane earth coords
		double periHelionArgument;//angle
		String rotationCenter;//sun, earth, etc. around which this globe revolves
		double[] rotationAxis;//unit vector toward the north pole
		double[] orbitRotationAxis;//normal of the orbital plane
		double raNorthPole;//angle right ascension of north pole in earth coords
		double declNorthPole;//angle declination of north pole in earth coords
		long primeMeridianToFirstPointOfARies;//milliseconds
		String orbitRotationDirection;//"CCW" or "CW" around the rotation center.
		PlanetOrbit po;
		
		/**
		 * Allocated for every object but not filled while the data is read.
		 */
		double[] skyLocation = new double[3];
	}
}
