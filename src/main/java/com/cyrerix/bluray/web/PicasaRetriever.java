/*
 * Fetches a photo feed over HTTP and turns its top-level entry elements into GDataEntry objects.
 * RetrievePhotos runs two steps in order: ConnectToServer downloads the response body into the
 * readBuf field, then ParseEntry gives that buffer to CPresentationParser and walks the node tree.
 * The order matters because ParseEntry only reads what the last download left in readBuf. A failed
 * download returns false. Exceptions thrown while parsing are not caught and reach the caller.
 */
package com.cyrerix.bluray.web;

import com.cyrerix.bluray.util.CPresentationParser;
import com.cyrerix.bluray.util.CXMLNode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

public class PicasaRetriever
{
    private String urlPath;
    private byte[] readBuf;

    /**
     * Leaves urlPath null, so a later download attempt fails and reports false.
     */
    public PicasaRetriever()
    {

    }

    public PicasaRetriever(String url)
    {
        final String PICASA_WEB_URL = url;
        // The kind=photo query is appended to the given base URL.
        urlPath = PICASA_WEB_URL + "?kind=photo";
    }


    /**
     * Sends a GET with header GData-Version 2 and reads the body into a new 500000-byte buffer.
     * Any exception, including a bad URL, a network or HTTP error, or a body that is too large, is
     * printed and gives false.
     */
    private boolean ConnectToServer()
    {
        try
        {
            // Connect
            URL server = new URL(urlPath);
            System.out.println("open url= "+urlPath);
            HttpURLConnection conn = (HttpURLConnection)server.openConnection();
            conn.setDefaultUseCaches(false);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("GET");

            conn.setRequestProperty("GData-Version", "2");
            conn.connect();
            System.out.println("server.getDate() - " + conn.getDate());
            System.out.println("server.getLastModified() - " + conn.getLastModified());
            System.out.println("server.getExpiration() - " + conn.getExpiration());

            InputStream is=conn.getInputStream();
            //gen xml read buffer
            readBuf = new byte[500000];
            int offset, lengthToRead;
            lengthToRead = 5000;
            offset = 0;

            int nread=0;
            // Reads chunks of at most 5000 bytes until end of stream or a full buffer. For
            // example, a 12000-byte body might arrive as 5000, 5000, 2000, then -1.
            while (nread !=  -1 && offset < readBuf.length){
              nread = is.read(readBuf, offset, Math.min(lengthToRead, readBuf.length - offset));
              if (nread > 0)
              {
                offset += nread;
              }
            };
            // When the buffer is exactly full, one extra read separates a body of exactly 500000
            // bytes, which returns -1, from a longer one, which is rejected.
            if (offset >= readBuf.length && is.read() != -1)
            {
              is.close();
              throw new java.io.IOException("response exceeds read buffer size " + readBuf.length);
            }
            //close it
            is.close();
           
           is=null;
        }
        catch(Exception e)
        {
            System.out.println("ConnectToServer() error: " + e.toString());
            return false;
        }
        return true;
    }
    /**
     * Only direct children of the root named entry become GDataEntry objects. They are appended to
     * entryList without clearing it.
     */
    private boolean ParseEntry(ArrayList entryList)
    {
        CPresentationParser pp = new CPresentationParser();
        pp.loadPresentationByteArray(readBuf);
        Enumeration e=Collections.enumeration((pp.getDocument().getRootNode().getChildNodeList()));
        while (e.hasMoreElements())
        {

            CXMLNode node=(CXMLNode)e.nextElement();
            System.out.println(node.m_Name);
            if (node.m_Name.equals("entry"))
            {
                GDataEntry entry = new GDataEntry();
                Enumeration childList=Collections.enumeration(node.getChildNodeList());
                while (childList.hasMoreElements())
                {
                    CXMLNode childNode=(CXMLNode)childList.nextElement();


                    System.out.println("  " + childNode.m_Name);
                    if (childNode.m_Name.equals("gphoto:timestamp"))
                    {
                        String stamp = childNode.m_Value;
                        // A non-numeric timestamp throws here, which ends parsing and leaves
                        // entries already added in the list.
                        entry.setTimeStamp(stamp);
                        System.out.print("  " + stamp);
                    }
                    else if (childNode.m_Name.equals("media:group"))
                    {
                        Enumeration mediaGroupChildList=Collections.enumeration(childNode.getChildNodeList());
                        // Counts thumbnails within one media:group and restarts for each group.
                        int thumbIdx = 0;
                        while (mediaGroupChildList.hasMoreElements())
                        {
                            CXMLNode mediaGroupChildNode=(CXMLNode)mediaGroupChildList.nextElement();
                            System.out.print("  " + mediaGroupChildNode.m_Name);
                            if (mediaGroupChildNode.m_Name.equals("media:content"))
                            {
                                // If several media:content elements appear, the last one's url is
                                // kept.
                                entry.setPhotoContentUrl(mediaGroupChildNode.getProperty("url").m_Value);
                            }
                            else if (mediaGroupChildNode.m_Name.equals("media:thumbnail"))
                            {
                                // only the second thumbnail is used
                                if (++thumbIdx==2)
                                {
                                    String url = mediaGroupChildNode.getProperty("url").m_Value;
                                    System.out.print("url=" + url);
                                    entry.setThumbnailUrl(url);
                                }
                                else
                                {
                                    System.out.println();
                                }   
                            }
                        }
                        System.out.println();
                    }
                }
                // Added even if no child matched, which leaves empty URLs and a timestamp of 0.
                entryList.add(entry);
            }
        }
        return true;
    }

    /**
     * Returns false only when the download fails; otherwise parsing runs and the entries are added
     * to the caller's list.
     */
    public boolean RetrievePhotos(ArrayList entryList)
    {
        if (!ConnectToServer())
        {
            return false;
        }

        if (!ParseEntry(entryList))
        {
            return false;
        }

        return true;
    }
}
