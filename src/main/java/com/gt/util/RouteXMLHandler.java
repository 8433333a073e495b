/*
 * Loads, caches and saves map routes for each organization in one XML file per org under routedir,
 * named after the org id. A single shared instance holds two caches: orgRouteMap maps an org id to
 * its routeId-to-Route map, and routeIDsMap holds the next route id to hand out per org. getRoutes
 * fills both caches from the file on first use, so addRoute, editRoute and deleteRoute call it
 * before changing anything. Each change rewrites the whole file through writeXMLFile, which first
 * renames the old file aside as a timestamped backup.
 */
package com.gt.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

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

public class RouteXMLHandler {

	/**
	 * Lazily created by getRouteXMLHandler; the constructor is private, so every caller shares
	 * this one instance and its caches.
	 */
	private static RouteXMLHandler rhandler;
	static Logger logger = Logger.getLogger(RouteXMLHandler.class);
	String routedir="/usr/gt/route/";
	/**
	 * Next id to assign per org, set to the highest id in the file plus one when the file is read,
	 * and advanced by addRoute.
	 */
	private HashMap<Integer,Integer>routeIDsMap = null;
	private HashMap<Integer,HashMap> orgRouteMap = null;
	
	private RouteXMLHandler()
	{
		orgRouteMap = new HashMap<Integer,HashMap>();
		routeIDsMap = new HashMap<Integer,Integer>();
	}
	/**
	 * Empties both caches, so the next getRoutes call for any org reads its file again.
	 */
	public synchronized void resetCache()
	{
		routeIDsMap.clear();
		orgRouteMap.clear();
	}
	public static synchronized  RouteXMLHandler getRouteXMLHandler()
	{
		if(null == rhandler)
			rhandler = new RouteXMLHandler();
		return rhandler;
	}
	
	/**
	 * Cache-first lookup: on a miss the org file is parsed and the result cached, but an org with
	 * no file, or a file that fails to parse, is not cached and is retried on every call. Never
	 * returns null; the fallback is a fresh empty map that is not stored.
	 */
	public synchronized HashMap getRoutes(int orgId)
	{
		HashMap orgRoutes = null;
		logger.debug("org id is " + orgId);
		orgRoutes = orgRouteMap.get(new Integer(orgId));
		if(orgRoutes == null)
		{
			String filename = getRouteFileName(orgId);
			logger.debug("reading file "+ filename );
			File routefile = new File(filename);
			if(routefile.exists())
			{
				Document xmldoc = parseFile(routefile);
				orgRoutes = getRoutes(orgId,xmldoc);
				if(orgRoutes != null)
					orgRouteMap.put(new Integer(orgId),orgRoutes);
			
				else
					logger.debug("no Routes defined for org id= "+orgId);

			}
			else
			{
				logger.debug("no Routes file for org id= "+orgId);
			}
		}
		else
		{
			logger.debug("reading Routes from cache for org id= "+ orgId);
		}
		
		if(orgRoutes == null)
			orgRoutes = new HashMap();
		
		return orgRoutes;
	}
	/**
	 * Returns null when the org has no route with this id.
	 */
	public Route getRoute(int orgId,int routeid)
	{
		Route route = null;
		HashMap routeMap = getRoutes(orgId);
		if(routeMap != null)
		{
			route = (Route)routeMap.get(new Integer(routeid));
		}
		else
		{
			logger.debug("there are no Routes for org "+ orgId);
		}
		return route;
	}
	/**
	 * Returns the new route id, or -1 if the file write failed. The id comes from routeIDsMap,
	 * which getRoutes has just filled from the file; an org with no file starts at 1. The counter
	 * is advanced before the write, so a failed write still uses up the id. The put only reaches
	 * the cache when the org's map was already cached; otherwise the next getRoutes reads the new
	 * route back from the file.
	 */
	public synchronized int addRoute(int orgId,String author,String name,ArrayList<LatLong>list,boolean isclosed)
	{
		logger.info("add Routes for org id "+ orgId);
		
		HashMap routeMap = getRoutes(orgId);
		if(routeMap == null)
		{
			logger.info("there are no Routes for org "+ orgId);
			routeMap = new HashMap();
		}
		Integer routeId = routeIDsMap.get(new Integer(orgId));
		logger.info("next routeID is "+ routeId);
		int id = 1;
		if(routeId !=null)
		{
			id = routeId.intValue();
		}
		else
		{
			routeId = new Integer(1);
		}
		
		Route route = new Route(id,name,orgId,author,list,isclosed);
		routeMap.put(routeId, route);
		routeIDsMap.put(new Integer(orgId), new Integer(id+1));
		if(addRouteToXMLFile(orgId,route) != 0)
		{
			routeMap.remove(routeId);
			return -1;
		}
		
		return routeId;
	}
	
	/**
	 * Returns 0 on success and 1 for a null route, orgId -1, a route id missing from the file, or
	 * any exception. The old element is removed and a rebuilt one appended at the end of the
	 * routes root, so an edited route moves to the last position and gets a fresh timestamp.
	 */
	public synchronized int editRoute(int orgId,Route route) {
		if(route == null || orgId == -1)
		{
			return 1;
		}
		try {
			String filename = null;
			filename = getRouteFileName(orgId);
	
				logger.info("filename ---- "+ filename + " " + route.getId() );
				Document xmldoc = parseFile(new File(filename));
				// For route id 5 this selects /routes/route[@id='5'].
				String xpathpattern = "/routes/route[@id='"+route.getId()+"']";
				logger.info("xpath is "+ xpathpattern);
				XPath xpath = XPathFactory.newInstance().newXPath();
				Node existingNode = (Node)xpath.evaluate(xpathpattern,xmldoc,XPathConstants.NODE);
				if(existingNode != null)
				{
					Node parent = existingNode.getParentNode();
					parent.removeChild(existingNode);


					NodeList nlist = xmldoc.getElementsByTagName("routes");
					if(nlist.getLength() > 0)
					{
						Node routeroot = nlist.item(0);
						Element ele = xmldoc.createElement("route");
						ele.setAttribute("id", ""+route.getId());
						ele.setAttribute("name", route.getName());
						ele.setAttribute("author", route.getAuthor());
						ele.setAttribute("isClosed", ""+route.getIsClosed());
						ele.setAttribute("timestamp",""+ Calendar.getInstance().getTimeInMillis());
						Node routeNode;
						
						// append edited route node
						routeNode = routeroot.appendChild(ele);
						ArrayList<LatLong> list = route.getPoints();
						Iterator itr = list.iterator();
						while(itr.hasNext())
						{
							LatLong ll = (LatLong) itr.next();
							Element pointEle = xmldoc.createElement("point");
							pointEle.setAttribute("lat", ""+ll.getLat());
							pointEle.setAttribute("lng", ""+ll.getLng());
							routeNode.appendChild(pointEle);
						}
					}
					RouteXMLHandler.writeXMLFile(filename,xmldoc);
					// The file is written before the cache is updated, so an exception during the
					// write leaves the cached route unchanged.
					getRoutes(orgId).put(route.getId(), route);
					
					return 0;
				}
				else
				{
					logger.warn("tried to edit non-existing Route with id "+ route.getId() + " for orgid "+orgId);
					return 1;
				}

		} catch (Exception e) {
			logger.error("Exception in editRoute(): " + GTCommon.getStackTraceAsString(e));
			return 1;
		} 
	
	}
	
	/**
	 * Returns 1 if the route is not cached; otherwise the cache entry is removed first and the
	 * result is that of deleteRouteFromXMLFile (0 deleted, 1 not in file, -1 on an exception).
	 */
	public synchronized int deleteRoute(int orgId,int routeId)
	{
		HashMap routeMap = getRoutes(orgId);
		if(routeMap.containsKey(routeId))
		{
			routeMap.remove(new Integer(routeId));
			return deleteRouteFromXMLFile(orgId,routeId);
		}
		return 1;
	}
	/**
	 * Builds a routeId-to-Route map from every route element in the document and, as a side
	 * effect, sets the org's next id to the highest id seen plus one. For ids 3 and 7 the next id
	 * is 8; with no routes it is 1. Each route needs id, isClosed, name and author attributes.
	 */
	private HashMap getRoutes(int orgId,Document xmldoc)
	{
		HashMap routeMap = new HashMap();
		if(xmldoc == null)
			return null;
		
		NodeList nodelist = xmldoc.getElementsByTagName("route");
		Node node = xmldoc.getFirstChild();
		logger.info("first child is "+ node.getNodeName());
		int len;
		int nextid = 0;
		for(int i=0;i<nodelist.getLength();i++)
		{
			Node route = nodelist.item(i);
			
			NamedNodeMap attributes = route.getAttributes();
			
			String idstr = attributes.getNamedItem("id").getNodeValue();
			int routeid = Integer.parseInt(idstr);
			if(routeid > nextid)
				nextid = routeid;
			String isclosedstr = attributes.getNamedItem("isClosed").getNodeValue();
			boolean isclosed = false;
			// Any value other than "true", ignoring case, counts as an open route.
			if(isclosedstr != null && isclosedstr.equalsIgnoreCase("true"))
				isclosed = true;
			
			NodeList pointList = route.getChildNodes();
			len = pointList.getLength();
			float lat,lng;
			ArrayList <LatLong>plist = new ArrayList<LatLong>();
			for(int j=0;j<len;j++)
			{
				Node n = pointList.item(j);
				// Only element children are read as points, so whitespace text nodes between point
				// elements are skipped.
				if(n.getNodeType() == Node.ELEMENT_NODE)
				{
					NamedNodeMap attr = pointList.item(j).getAttributes();	
					lat = Float.parseFloat(attr.getNamedItem("lat").getNodeValue());
					lng = Float.parseFloat(attr.getNamedItem("lng").getNodeValue());
					LatLong ll = new LatLong();
					ll.setLat(lat);
					ll.setLng(lng);
					plist.add(ll);
				}
				
			}
			Route route2 = new Route(routeid,attributes.getNamedItem("name").getNodeValue(),
					orgId,
					attributes.getNamedItem("author").getNodeValue(),plist,isclosed);
			routeMap.put(routeid,route2);
		}
		nextid++;
		routeIDsMap.put(new Integer(orgId), new Integer(nextid));
		logger.info("next route id for orgid "+ orgId + "is "+ nextid );
		return routeMap;
	}
	/**
	 * Returns null for org 0; for org 42 the path is /usr/gt/route/42_route.xml.
	 */
	private String getRouteFileName(int orgId) {
		if (0 == orgId) {
			logger.error("getRouteFileName : orgId 0..");
			return null;
		}
		
 
		String fname = routedir + orgId + "_route.xml" ;
		logger.debug("filename is" +  fname);
		
		return fname;
	}
	
	/**
	 * Returns null, after logging, on a parser configuration error, malformed XML or an unreadable
	 * file.
	 */
	private Document parseFile(File xmlfile)
	{
		Document doc = null;
		
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
				.newInstance();
		//ignore whitespaces 
		docBuilderFactory.setIgnoringElementContentWhitespace(true);
		DocumentBuilder docBuilder;
		try {
			// reject DOCTYPE declarations so no external entities are resolved
			docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			docBuilder = docBuilderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			logger.error("Wrong parser configuration: " + e.getMessage());
			return null;
		}
		try {
			doc = docBuilder.parse(xmlfile);
		} catch (SAXException e) {
			logger.error("Wrong XML file structure: " + e.getMessage());
			return null;
		} catch (IOException e) {
			logger.error("Could not read source file: " + e.getMessage());
			return null;
		}
		logger.info("XML file parsed");
		return doc;
	}

	/**
	 * Appends one route element with its point children to the org file, creating a new document
	 * with a routes root carrying the org id when the file does not exist. Returns 0 on success
	 * and -1 on any exception.
	 */
	private synchronized int addRouteToXMLFile(int orgId,Route route) {

		try {
			
			String filename = null;
			filename = getRouteFileName(orgId);
			File routeFile = new File(filename);
			
			Document xmldoc = null;
			if (routeFile.exists()) //if file exists, create a Document from existing file
			{    
				xmldoc = parseFile(routeFile);
			}
			else
			{
				//Get the DOM Builder Factory
				 DocumentBuilderFactory factory = 
					       DocumentBuilderFactory.newInstance();

					    //Get the DOM Builder
					    DocumentBuilder builder = factory.newDocumentBuilder();

					    //create an empty document with a "routes" root element
					    xmldoc = builder.newDocument();
					    Element root = xmldoc.createElement("routes");
					    
					    root.setAttribute("org", ""+orgId);
					    xmldoc.appendChild(root);
			}
			xmldoc.getDocumentElement();
			
			NodeList nlist = xmldoc.getElementsByTagName("routes");
			if(nlist.getLength() > 0)
			{
				Node routeroot = nlist.item(0);
				Element ele = xmldoc.createElement("route");
				ele.setAttribute("id", ""+route.getId());
				ele.setAttribute("name", route.getName());
				ele.setAttribute("author", route.getAuthor());
				ele.setAttribute("isClosed", ""+route.getIsClosed());
				ele.setAttribute("timestamp",""+ Calendar.getInstance().getTimeInMillis());
				Node routeNode;
				
				// append new route node
				routeNode = routeroot.appendChild(ele);
				ArrayList<LatLong> list = route.getPoints();
				Iterator itr = list.iterator();
				while(itr.hasNext())
				{
					LatLong ll = (LatLong) itr.next();
					Element pointEle = xmldoc.createElement("point");
					pointEle.setAttribute("lat", ""+ll.getLat());
					pointEle.setAttribute("lng", ""+ll.getLng());
					routeNode.appendChild(pointEle);
				}
					
			}
			RouteXMLHandler.writeXMLFile(filename,xmldoc);
			
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}
	/**
	 * Uses the same XPath lookup as editRoute. Returns 0 when the node was removed and the file
	 * rewritten, 1 when no route with that id is in the file, and -1 on an exception.
	 */
	private synchronized int deleteRouteFromXMLFile(int orgId, int routeid)
	{
		int deleteRouteSuccess =0;
		try {
			String filename = null;
			filename = getRouteFileName(orgId);
	
				logger.info("filename ---- "+ filename + " " + routeid );
				Document xmldoc = parseFile(new File(filename));
				String xpathpattern = "/routes/route[@id='"+routeid+"']";
				logger.info("xpath is "+ xpathpattern);
				XPath xpath = XPathFactory.newInstance().newXPath();
				Node existingNode = (Node)xpath.evaluate(xpathpattern,xmldoc,XPathConstants.NODE);
				if(existingNode != null)
				{
					Node parent = existingNode.getParentNode();
					parent.removeChild(existingNode);
					RouteXMLHandler.writeXMLFile(filename,xmldoc);
				}
				else
				{
					logger.warn("tried to delete non-existing Routes with id "+ routeid + " for orgid "+orgId);
					deleteRouteSuccess = 1;
				}
		} catch (Exception e) {
			logger.error("Exception in deleteRouteFromXMLFile(): " + GTCommon.getStackTraceAsString(e));
			deleteRouteSuccess  = -1;
		} 
		return deleteRouteSuccess;
		
	}
	/**
	 * This function returns the list of organization Ids for which a route file exists.
	 * @return the organization Ids taken from the route file names
	 */
	public List<Integer> readDirectory()
	{
		// For a file named 42_route.xml the org id is 42; a prefix that is not an integer makes
		// parseInt throw NumberFormatException out of this method.
		List<Integer> listOfAllRoute = new ArrayList<Integer>();
		File dir = new File(routedir);
		if(!dir.isDirectory())
			return listOfAllRoute;

		for (final File fileEntry : dir.listFiles()) 
		{
			if (fileEntry.isFile()) 
			{
				String fileName = fileEntry.getName();
				if (fileName.endsWith("_route.xml")) 
				{
					int endindex = fileName.indexOf("_route.xml");
					String sub = fileName.substring(0, endindex);
					int orgId = Integer.parseInt(sub);
					listOfAllRoute.add(orgId);
				}
			}
		}
		return listOfAllRoute;
	}
	 
	/**
	 * An existing file is first renamed to filename.<current millis> as a backup; if the rename
	 * fails an exception is thrown and nothing is written. A missing file gets its parent
	 * directories and an empty file created first. The document is then written as indented XML.
	 */
	public static synchronized void writeXMLFile(String filename, Document xmldoc) throws Exception
	{
		File f = new File(filename);
		long timems = Calendar.getInstance().getTimeInMillis();
		if(f.exists())
		{
			String renamefilename = filename +"."+timems;
			logger.info("file will be renamed to "+renamefilename);
			boolean success = f.renameTo(new File(renamefilename));
			logger.info("file rename success : "+ success);
			if(!success)
			{
				//add failed
				throw new Exception("could not back up "+ filename +".so didnt add/delete Routes");
			}
		}
		else
		{
			File dirs = new File(f.getParent());
			dirs.mkdirs();
			boolean success = f.createNewFile();
			logger.info("file " + filename + "created : " + success);
		}

		
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		//initialize StreamResult with the file name to save to file

		StreamResult result = new StreamResult(filename);
		DOMSource source = new DOMSource(xmldoc);
		transformer.transform(source, result);
	}
}
