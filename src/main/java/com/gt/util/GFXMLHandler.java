/*
 * Serves as one shared cache and editor for per-organisation geofence XML files named orgId_gf.xml
 * under gfdir. getGeoFences parses a file on its first request and caches its map of geofence id
 * to GeoFence. Parsing also records the next free geofence id for that org, which addGF then uses.
 * Add, edit and delete each update the XML and the cached map. Every file write goes through
 * writeXMLFile, which first renames the old file to a timestamped backup. The instance methods
 * that touch the two maps are synchronized on the single instance.
 */
package com.gt.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.jboss.logging.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

// reads, caches and edits the per-organisation geofence XML files

public class GFXMLHandler 
{
	/**
	 * Created lazily by getGFXMLHandler and kept for the life of the class.
	 */
	private static GFXMLHandler gfhandler = null;
	static Logger logger = Logger.getLogger(GFXMLHandler.class);
	/**
	 * Directory prefix that getGFFileName joins with the org id.
	 */
	String gfdir = "/usr/gt/gf/";

	private HashMap<Integer, Integer> gfIDsMap = null; // orgid->next gf id
	/**
	 * Org id to the cached map of geofence id to GeoFence, filled on demand by getGeoFences.
	 */
	private HashMap<Integer, HashMap> orgGFsMap = null;

	private GFXMLHandler() 
	{
		orgGFsMap = new HashMap<Integer, HashMap>();
		gfIDsMap = new HashMap<Integer, Integer>();
	}
	
	/**
	 * After a reset, the next getGeoFences call rereads the file, and the next-id counter is
	 * recomputed from the ids found there.
	 */
	public synchronized void resetCache()
	{
		gfIDsMap.clear();
		orgGFsMap.clear();
	}

	// singleton instance
	public synchronized static GFXMLHandler getGFXMLHandler()
	{
		// The static synchronized method locks the class, so concurrent first calls cannot create
		// two handlers.
		if (null == gfhandler) 
		{
			gfhandler = new GFXMLHandler();
		}

		return gfhandler;
	}

	/**
	 * On a cache miss this reads and parses the org file and caches the result only when parsing
	 * produced a map. A missing or unparsable file yields a fresh empty map that is not cached, so
	 * the file is tried again on the next call. The method never returns null.
	 */
	public synchronized HashMap getGeoFences(int orgId)
	{
		HashMap orgGFs = null;
		logger.debug("org id is " + orgId);

		orgGFs = orgGFsMap.get(new Integer(orgId));

		if (orgGFs == null) 
		{
			String filename = getGFFileName(orgId);
			logger.debug("reading file " + filename);
			File gffile = new File(filename);

			if (gffile.exists()) 
			{
				Document xmldoc = this.parseFile(gffile);
				orgGFs = this.getGFs(orgId, xmldoc);

				if (orgGFs != null) 
				{
					orgGFsMap.put(new Integer(orgId), orgGFs);
				} 
				else 
				{
					logger.debug("no GF defined for org id= " + orgId);
				}
			} 
			else 
			{
				logger.debug("no GF file for org id= " + orgId);
			}
		} 
		else 
		{
			logger.debug("reading GF from cache for org id= " + orgId);
		}

		if (orgGFs == null) 
		{
			orgGFs = new HashMap();
		}

		return orgGFs;
	}

	/**
	 * Returns null when the org has no geofence with that id.
	 */
	public GeoFence getGF(int orgId, int gfid) 
	{
		GeoFence gf = null;
		HashMap gfMap = getGeoFences(orgId);

		if (gfMap != null) 
		{
			gf = (GeoFence) gfMap.get(new Integer(gfid));
		} 
		else 
		{
			logger.debug("there are no GFs for org " + orgId);
		}

		return gf;
	}

	/**
	 * Returns the new geofence id, or -1 when the file write fails; on failure the fence is also
	 * taken back out of the map.
	 */
	public synchronized int addGF(int orgId, String author, String name,ArrayList<LatLong> points, boolean isclosed) 
	{
		logger.info("add GF for org id " + orgId);
		HashMap gfMap = getGeoFences(orgId);

		if (gfMap == null) 
		{
			logger.info("there are no GFs for org " + orgId);
			gfMap = new HashMap();
		}

		// This lookup must follow getGeoFences, because parsing the file is what stores the next
		// id. For example, if the file holds ids 3 and 7, the counter is 8, the new fence gets 8
		// and the counter moves to 9. With no counter the id is 1.
		Integer gfId = gfIDsMap.get(new Integer(orgId));
		logger.info("next gfID is " + gfId);
		int id = 1;

		if (gfId != null) 
		{
			id = gfId.intValue();
		} 
		else 
		{
			gfId = new Integer(id);
		}

		GeoFence geofence = new GeoFence(id, name, orgId, author, points, isclosed);
		gfMap.put(gfId, geofence);
		// The counter advances before the file write and is not rewound on failure, so a failed id
		// is not handed out again.
		gfIDsMap.put(new Integer(orgId), new Integer(id + 1));

		if (addGFToXMLFile(orgId, geofence) != 0) 
		{
			gfMap.remove(gfId);
			return -1;
		}

		return gfId;
	}

	/**
	 * Returns 0 on success, or 1 for a null fence, an orgId of -1, an id absent from the file, or
	 * any exception. The edited fence is removed and re-appended at the end of the root, with a
	 * new timestamp.
	 */
	public synchronized int editGF(int orgId, GeoFence gf) 
	{
		if (gf == null || orgId == -1) 
		{
			return 1;
		}

		try 
		{
			String filename = null;
			filename = getGFFileName(orgId);
			logger.info("filename ---- " + filename + " " + gf.getId());
			Document xmldoc = parseFile(new File(filename));

			// find the geofence with this id
			String xpathpattern = "/geofences/geofence[@id='" + gf.getId()
					+ "']";
			logger.info("xpath is " + xpathpattern);

			// Evaluating with XPathConstants.NODE yields the first geofence under the root whose
			// id attribute matches, or null.
			XPath xpath = XPathFactory.newInstance().newXPath();
			Node existingNode = (Node) xpath.evaluate(xpathpattern, xmldoc,XPathConstants.NODE);

			if (existingNode != null) 
			{
				Node parent = existingNode.getParentNode();
				parent.removeChild(existingNode);

				// The root is found again by tag name after the removal; the replacement element
				// is built the same way addGFToXMLFile builds one.
				NodeList nlist = xmldoc.getElementsByTagName("geofences");
				if (nlist.getLength() > 0) 
				{
					Node gfroot = nlist.item(0);

					Element ele = xmldoc.createElement("geofence");
					ele.setAttribute("id", gf.getId() + "");
					ele.setAttribute("name", gf.getName());
					ele.setAttribute("author", gf.getAuthor());
					ele.setAttribute("isClosed", gf.getIsClosed() + "");
					ele.setAttribute("timestamp", Calendar.getInstance().getTimeInMillis() + "");

					Node gfNode = gfroot.appendChild(ele);

					// ----add points
					ArrayList<LatLong> list = gf.getPoints();
					Iterator itr = list.iterator();

					while (itr.hasNext()) 
					{
						LatLong ll = (LatLong) itr.next();
						Element pointEle = xmldoc.createElement("point");
						pointEle.setAttribute("lat", ll.getLat() + "");
						pointEle.setAttribute("lng", ll.getLng() + "");

						gfNode.appendChild(pointEle);
					}
				}

				writeXMLFile(filename, xmldoc);
				// The cache is updated only after the file write has succeeded.
				getGeoFences(orgId).put(gf.getId(), gf);
			} 
			else 
			{
				logger.warn("tried to edit non-existing GF with id " + gf.getId() + " for orgid " + orgId);
				return 1;
			}
		} 
		catch (Exception e) 
		{
			logger.error("Exception in editGF: "+ GTCommon.getStackTraceAsString(e));
			return 1;
		}

		return 0;
	}

	/**
	 * Returns 1 when the id is not cached, otherwise the result of deleteGFFromXMLFile (0, 1 or
	 * -1). The cache entry is removed before the file step, whatever that step returns.
	 */
	public synchronized int deleteGF(int orgId, int gfId) 
	{
		HashMap gfMap = getGeoFences(orgId);

		if (gfMap.containsKey(gfId)) 
		{
			gfMap.remove(new Integer(gfId));
		} 
		else 
		{
			return 1;
		}

		return this.deleteGFFromXMLFile(orgId, gfId);
	}

	/**
	 * Builds the id-to-GeoFence map and stores max id + 1 as the org's next id. For example, ids 2
	 * and 5 give 6, and a file with no geofence elements gives 1. Each geofence element needs id,
	 * isClosed, name and author attributes, and each element child needs lat and lng attributes.
	 */
	private HashMap getGFs(int orgId, Document xmldoc) 
	{
		HashMap gfMap = new HashMap();

		if (xmldoc == null) 
		{
			return null;
		}

		NodeList nodelist = xmldoc.getElementsByTagName("geofence");

		// node for the geofences element
		Node node = xmldoc.getFirstChild();
		// The first child is used only for this log line.
		logger.info("first child is " + node.getNodeName());

		int nextid = 0;

		for (int i = 0; i < nodelist.getLength(); i++) 
		{
			Node gf = nodelist.item(i);
			NamedNodeMap attributes = gf.getAttributes();

			String idstr = attributes.getNamedItem("id").getNodeValue();
			int gfid = Integer.parseInt(idstr);

			if (gfid > nextid) 
			{
				nextid = gfid;
			}

			String isclosedstr = attributes.getNamedItem("isClosed").getNodeValue();
			boolean isclosed = false;
			
			// Any value other than "true", in any case, reads as open.
			if (isclosedstr != null && isclosedstr.equalsIgnoreCase("true")) 
			{
				isclosed = true;
			}

			// lets read the points
			NodeList pointList = gf.getChildNodes();
			int len = pointList.getLength();

			ArrayList<LatLong> plist = new ArrayList();

			for (int j = 0; j < len; j++) 
			{
				Node n = pointList.item(j);

				// Non-element children such as whitespace text are skipped; every element child is
				// read as a point, whatever its tag.
				if (n.getNodeType() == Node.ELEMENT_NODE) 
				{
					NamedNodeMap attr = pointList.item(j).getAttributes();
					float lat = Float.parseFloat(attr.getNamedItem("lat").getNodeValue());
					float lng = Float.parseFloat(attr.getNamedItem("lng").getNodeValue());

					LatLong ll = new LatLong();
					ll.setLat(lat);
					ll.setLng(lng);

					plist.add(ll);
				}
			}

			GeoFence gf2 = new GeoFence(gfid,
					attributes.getNamedItem("name").getNodeValue(), orgId,
					attributes.getNamedItem("author").getNodeValue(),plist, isclosed);

			gfMap.put(gfid, gf2);
		}

		nextid++;
		gfIDsMap.put(new Integer(orgId), new Integer(nextid));
		logger.info("next gf id for orgid " + orgId + "is " + nextid);

		return gfMap;
	}

	/**
	 * Returns null for orgId 0. Otherwise, for example, org 42 maps to /usr/gt/gf/42_gf.xml.
	 */
	private String getGFFileName(int orgId) 
	{
		if (0 == orgId) 
		{
			logger.error("getGFFileName : orgId 0..");
			return null;
		}

		String fname = gfdir + orgId + "_gf.xml";
		logger.debug("filename is" + fname);
		return fname;
	}

	/**
	 * Returns null after logging when parser setup, parsing or reading fails, including for files
	 * that contain a DOCTYPE.
	 */
	private Document parseFile(File xmlfile)
	{
		Document doc = null;

		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		// Only whitespace a DTD marks as ignorable is dropped here, and DOCTYPEs are refused
		// below, so whitespace text nodes can still reach getGFs.
		docBuilderFactory.setIgnoringElementContentWhitespace(true);

		DocumentBuilder docBuilder;

		try 
		{
			// no DOCTYPE, so no external entities
			docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			docBuilderFactory.setExpandEntityReferences(false);
			docBuilder = docBuilderFactory.newDocumentBuilder();
		} 
		catch (ParserConfigurationException e) 
		{
			logger.error("Wrong parser configuration: " + e.getMessage());
			return null;
		}

		try 
		{
			doc = docBuilder.parse(xmlfile);
		} 
		catch (SAXException e) 
		{
			logger.error("Wrong XML file structure: " + e.getMessage());
			return null;
		} 
		catch (IOException e) 
		{
			logger.error("Could not read source file: " + e.getMessage());
			return null;
		}

		logger.info("XML file parsed");

		return doc;
	}

	/**
	 * Returns 0 on success and -1 on any exception. A missing file starts a new document whose
	 * geofences root carries the org id. An existing file that fails to parse leaves xmldoc null,
	 * and the resulting exception also returns -1.
	 */
	private synchronized int addGFToXMLFile(int orgId, GeoFence gf) 
	{
		try 
		{
			String filename = null;
			filename = getGFFileName(orgId);

			File gfFile = new File(filename);
			Document xmldoc = null;

			if (gfFile.exists()) 
			{
				xmldoc = parseFile(gfFile);
			} 
			else 
			{
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();

				xmldoc = builder.newDocument();

				Element root = xmldoc.createElement("geofences");
				root.setAttribute("org", orgId + "");

				xmldoc.appendChild(root);
			}

			// ----add gf
			xmldoc.getDocumentElement();
			// If no geofences element exists, nothing is appended, but the document is still
			// written.
			NodeList nlist = xmldoc.getElementsByTagName("geofences");
			if (nlist.getLength() > 0) 
			{
				Node gfroot = nlist.item(0);

				Element ele = xmldoc.createElement("geofence");
				ele.setAttribute("id", gf.getId() + "");
				ele.setAttribute("name", gf.getName());
				ele.setAttribute("author", gf.getAuthor());
				ele.setAttribute("isClosed", gf.getIsClosed() + "");
				ele.setAttribute("timestamp", Calendar.getInstance().getTimeInMillis() + "");

				Node gfNode = gfroot.appendChild(ele);

				// ----add points
				ArrayList<LatLong> list = gf.getPoints();
				Iterator itr = list.iterator();

				while (itr.hasNext()) 
				{
					LatLong ll = (LatLong) itr.next();
					Element pointEle = xmldoc.createElement("point");
					pointEle.setAttribute("lat", ll.getLat() + "");
					pointEle.setAttribute("lng", ll.getLng() + "");

					gfNode.appendChild(pointEle);
				}
			}

			writeXMLFile(filename, xmldoc);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return -1;
		}

		return 0;
	}

	/**
	 * Returns 0 when the element was removed and written, 1 when no geofence has that id, and -1
	 * on any exception.
	 */
	private synchronized int deleteGFFromXMLFile(int orgId, int gfid) 
	{
    	int deleteGFSuccess=0;
		try 
		{
			String filename = null;
			filename = getGFFileName(orgId);
			logger.info("filename ---- " + filename + " " + gfid);
			Document xmldoc = parseFile(new File(filename));

			// find the geofence with this id
			String xpathpattern = "/geofences/geofence[@id='" + gfid + "']";
			logger.info("xpath is " + xpathpattern);

			XPath xpath = XPathFactory.newInstance().newXPath();
			Node existingNode = (Node) xpath.evaluate(xpathpattern, xmldoc,
					XPathConstants.NODE);

			if (existingNode != null) 
			{
				Node parent = existingNode.getParentNode();
				parent.removeChild(existingNode);
				writeXMLFile(filename, xmldoc);
			} 
			else 
			{
				logger.warn("tried to delete non-existing GF with id " + gfid+ " for orgid " + orgId);
				deleteGFSuccess = 1;
			}
		} 
		catch (Exception e) 
		{
			logger.error("Exception in deleteGFFromXMLFile(): "+ GTCommon.getStackTraceAsString(e));
			deleteGFSuccess = -1;
		}

		return deleteGFSuccess;
	}

	/**
	 * Backs up the old file as filename.millis, throwing before any write if the rename fails, so
	 * the old content is never overwritten in place. For example, 42_gf.xml becomes
	 * 42_gf.xml.<ms>, and backups accumulate with each write. Being static synchronized, this
	 * holds the class lock, not the instance lock the other methods use.
	 */
	public synchronized static void writeXMLFile(String filename, Document xmldoc) throws Exception 
	{

		// back up the existing file by renaming it with a timestamp suffix
		File f = new File(filename);
		long timems = Calendar.getInstance().getTimeInMillis();

		if (f.exists()) 
		{
			String renamefilename = filename + "." + timems;
			logger.info("file will be renamed to " + renamefilename);

			boolean success = f.renameTo(new File(renamefilename));
			logger.info("file rename success : " + success);

			if (!success) 
			{
				throw new Exception("could not back up " + filename + ".so didnt add/delete GF");
			}
		} 
		else 
		{
			// When no file exists yet, the parent directories and an empty file are created first,
			// then the transformer fills it.
			File dirs = new File(f.getParent());
			dirs.mkdirs();

			boolean success = f.createNewFile();
			logger.info("file " + filename + "created : " + success);
		}

		Transformer transformer = TransformerFactory.newInstance().newTransformer();

		// Indented output keeps one element per line.
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");

		StreamResult result = new StreamResult(filename);
		DOMSource source = new DOMSource(xmldoc);

		transformer.transform(source, result);
	}
}
